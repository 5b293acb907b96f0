package unnamed;

public final class UnsupportedValueEncoder implements MessageEncoder {
    public static final UnsupportedValueEncoder INSTANCE = new UnsupportedValueEncoder();

    // Builds the nested field descriptor chain; the result itself is not kept.
    static {
        Class<FieldProperty> propertyType = FieldProperty.class;
        Class<FieldProperty> nestedPropertyType = FieldProperty.class;
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldProperty.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(nestedPropertyType, FieldDescriptors.withTag(FieldDescriptors.withProperty(propertyType, new PropertyTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
