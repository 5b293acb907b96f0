package unnamed;

public final class NullSafeConsumer implements TypeCaster {
    public static final NullSafeConsumer INSTANCE;

    static {
        NullSafeConsumer objectEncoder = new NullSafeConsumer();
        INSTANCE = objectEncoder;
        // Nested calls build four FieldTag links. The innermost starts at FieldTag(1), and the
        // outer withTag calls add tags 2, 3 and 4.
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(FieldTag.class, new FieldTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncoderSink encoderContext = (EncoderSink) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
