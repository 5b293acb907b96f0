package unnamed;

public final class ClassRegistrar implements TypeCaster {
    public static final ClassRegistrar INSTANCE = new ClassRegistrar();

    static {
        // FieldTag.class is mapped four times, at indexes 4, 3 and 2 outside, wrapped around the
        // innermost FieldTag(1).
        Class<FieldTag> cls = FieldTag.class;
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(cls, FieldDescriptors.withTag(FieldDescriptors.withProperty(cls, FieldDescriptors.withTag(FieldDescriptors.withProperty(cls, new FieldTag(1)), 2)), 3)), 4)));
    }

    // Only a null value gets as far as the context; any other value is not of the encoded type.
    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncoderSink encodingContext = (EncoderSink) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
