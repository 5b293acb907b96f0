/*
 * Every encode call throws: a null value goes through throw null, which raises
 * NullPointerException, and any other value gets a ClassCastException. The static block runs
 * FieldDescriptors.build once, when the class loads.
 */
package unnamed;

public final class FailingEncoder implements TypeCaster {
    public static final FailingEncoder INSTANCE = new FailingEncoder();

    static {
        Class<FieldTag> tagType = FieldTag.class;
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(tagType, new FieldTag(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object output) {
        if (value == null) {
            EncoderSink encoderContext = (EncoderSink) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
