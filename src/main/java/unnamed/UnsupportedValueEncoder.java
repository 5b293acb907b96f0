/*
 * A singleton type caster whose encode always throws. The static block only builds a nested field
 * descriptor chain with tags 1, 2 and 3, from the innermost out.
 */
package unnamed;

public final class UnsupportedValueEncoder implements TypeCaster {
    public static final UnsupportedValueEncoder INSTANCE = new UnsupportedValueEncoder();

    // Builds the nested field descriptor chain; the result itself is not kept.
    static {
        Class<FieldTag> propertyType = FieldTag.class;
        Class<FieldTag> nestedPropertyType = FieldTag.class;
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(nestedPropertyType, FieldDescriptors.withTag(FieldDescriptors.withProperty(propertyType, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderSink encoderContext = (EncoderSink) context;
            // The context cast runs first, so a wrong context type throws ClassCastException.
            // Otherwise "throw null" raises NullPointerException.
            throw null;
        }
        // Every non-null value is rejected.
        throw new ClassCastException();
    }
}
