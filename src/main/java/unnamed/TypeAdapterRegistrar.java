/*
 * Singleton TypeCaster whose static block builds field descriptors tagged with a FieldTag. Its
 * encode accepts no value at all.
 */
package unnamed;

public final class TypeAdapterRegistrar implements TypeCaster {
    public static final TypeAdapterRegistrar INSTANCE = new TypeAdapterRegistrar();

    static {
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, new FieldTag(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderSink encoderContext = (EncoderSink) context;
            // throw null raises NullPointerException. The cast above runs first, so a context of
            // another type fails with ClassCastException instead.
            throw null;
        }
        // Non-null values are rejected
        throw new ClassCastException();
    }
}
