package unnamed;

public final class PropertyKeyEncoder implements ValueEncoder {
    public static final PropertyKeyEncoder INSTANCE = new PropertyKeyEncoder();

    static {
        // Runs once, when the class loads, and builds the PropertyKey descriptor with tag 1.
        DescriptorBuilders.build(DescriptorBuilders.withProperty(PropertyKey.class, new PropertyTag(1)));
    }

    /**
     * Never returns normally: a null value throws NullPointerException, and any other value throws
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
