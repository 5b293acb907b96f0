package unnamed;

public final class ThrowingConverter implements ValueEncoder {
    public static final ThrowingConverter INSTANCE = new ThrowingConverter();

    static {
        Class<FieldAnnotation> first = FieldAnnotation.class;
        Class<FieldAnnotation> second = FieldAnnotation.class;
        Class<FieldAnnotation> third = FieldAnnotation.class;
        // Builds field descriptors tagged 1 through 4. The built result is not stored.
        FieldDescriptors.build(FieldDescriptors.annotate(FieldAnnotation.class,
                FieldDescriptors.withTag(FieldDescriptors.annotate(third,
                FieldDescriptors.withTag(FieldDescriptors.annotate(second,
                FieldDescriptors.withTag(FieldDescriptors.annotate(first, new TagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // encode always throws: a null value gives a NullPointerException, and any other value
        // gives a ClassCastException.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
