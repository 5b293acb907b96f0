/*
 * Single shared caster whose static setup nests a FieldTag(1) under tags 2 and 3 into a descriptor
 * built once at class load. encode never completes normally.
 */
package unnamed;

public final class TypeCheckAdapter implements TypeCaster {

    public static final TypeCheckAdapter INSTANCE = new TypeCheckAdapter();

    static {
        Class<FieldTag> innerType = FieldTag.class;
        Class<FieldTag> middleType = FieldTag.class;
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(middleType, FieldDescriptors.withTag(FieldDescriptors.withProperty(innerType, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value throws NullPointerException through throw null, and any other value throws
        // ClassCastException.
        if (value == null) {
            EncoderSink targetContext = (EncoderSink) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
