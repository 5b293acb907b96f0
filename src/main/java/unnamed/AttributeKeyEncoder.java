package unnamed;

public final class AttributeKeyEncoder implements ValueEncoder {
    public static final AttributeKeyEncoder INSTANCE = new AttributeKeyEncoder();

    static {
        Class<AttributeKey> keyClass = AttributeKey.class;
        // Runs once, at class load. The inner tag-1 attribute descriptor is nested at index 2
        // inside the outer AttributeKey descriptor.
        DescriptorBuilders.build(DescriptorBuilders.withAttribute(AttributeKey.class,
                DescriptorBuilders.withIndex(DescriptorBuilders.withAttribute(keyClass, new AttributeTag(1)), 2)));
    }

    /**
     * Never returns normally: null throws NullPointerException, and any non-null value throws
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
