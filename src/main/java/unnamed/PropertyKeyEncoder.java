package unnamed;

public final class PropertyKeyEncoder implements TypeCaster {
    public static final PropertyKeyEncoder INSTANCE = new PropertyKeyEncoder();

    static {
        // Runs once, when the class loads, and builds the FieldTag descriptor with tag 1.
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTag(1)));
    }

    /**
     * Never returns normally: a null value throws NullPointerException, and any other value throws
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
