/*
 * Implements a TypeCaster whose encode never returns normally: a null value ends in the
 * NullPointerException that throw null raises, and any other value ends in a ClassCastException.
 * Loading the class calls FieldDescriptors.build once, on a FieldTag chain tagged 1 to 4.
 */
package unnamed;

public final class CastGuard implements TypeCaster {

    public static final CastGuard INSTANCE = new CastGuard();

    static {
        Class<FieldTag> firstTag = FieldTag.class;
        Class<FieldTag> secondTag = FieldTag.class;
        Class<FieldTag> thirdTag = FieldTag.class;
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(thirdTag, FieldDescriptors.withTag(FieldDescriptors.withProperty(secondTag, FieldDescriptors.withTag(FieldDescriptors.withProperty(firstTag, new FieldTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if(value == null) {
            EncoderSink encoderContext = (EncoderSink)context;
            throw null;
        }
        throw new ClassCastException();
    }
}
