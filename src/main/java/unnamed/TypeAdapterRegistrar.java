package unnamed;

public final class TypeAdapterRegistrar implements ValueEncoder {
    public static final TypeAdapterRegistrar INSTANCE = new TypeAdapterRegistrar();

    static {
        EncoderRegistry.register(EncoderRegistry.entry(EncodedMessage.class, new FieldTag(1)));
    }

    /**
     * encode never returns. A null value throws NullPointerException and any other value throws
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        // Non-null values are rejected
        throw new ClassCastException();
    }
}
