package unnamed;

public final class AttributeKeyEncoder implements TypeCaster {
    public static final AttributeKeyEncoder INSTANCE = new AttributeKeyEncoder();

    static {
        Class<FieldTag> keyClass = FieldTag.class;
        // Runs once, at class load. The inner tag-1 attribute descriptor is nested at index 2
        // inside the outer FieldTag descriptor.
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class,
                FieldDescriptors.withTag(FieldDescriptors.withProperty(keyClass, new FieldTag(1)), 2)));
    }

    /**
     * Never returns normally: null throws NullPointerException, and any non-null value throws
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderSink encoderContext = (EncoderSink) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
