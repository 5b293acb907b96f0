package unnamed;

public final class TypeRegistrar implements TypeCaster {
    public static final TypeRegistrar INSTANCE = new TypeRegistrar();

    static {
        // Runs once at class load. FieldTag is registered three times, and the outer layers
        // are tagged 2 and then 3.
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(FieldTag.class, new FieldTag(1)), 2)), 3)));
    }

    // Never returns normally: a null value ends in a NullPointerException, anything else in a ClassCastException
    @Override
    public final void encode(Object obj, Object context) {
        if (obj == null) {
            EncoderSink encodingContext = (EncoderSink) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
