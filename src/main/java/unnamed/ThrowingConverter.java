/*
 * Singleton TypeCaster whose encode never returns normally: a null value reaches throw null, which
 * raises NullPointerException, and any other value raises ClassCastException. Class initialization
 * passes a FieldTag descriptor, nested through withProperty and withTag calls, to
 * FieldDescriptors.build.
 */
package unnamed;

public final class ThrowingConverter implements TypeCaster {
    public static final ThrowingConverter INSTANCE = new ThrowingConverter();

    static {
        Class<FieldTag> first = FieldTag.class;
        Class<FieldTag> second = FieldTag.class;
        Class<FieldTag> third = FieldTag.class;
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class,
                FieldDescriptors.withTag(FieldDescriptors.withProperty(third,
                FieldDescriptors.withTag(FieldDescriptors.withProperty(second,
                FieldDescriptors.withTag(FieldDescriptors.withProperty(first, new FieldTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderSink encoderContext = (EncoderSink) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
