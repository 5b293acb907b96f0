package unnamed;

public final class FailingEncoder implements TypeCaster {
    public static final FailingEncoder INSTANCE = new FailingEncoder();

    static {
        Class<ProtoTag> tagType = ProtoTag.class;
        DescriptorBuilders.buildDescriptor(DescriptorBuilders.annotate(ProtoTag.class, DescriptorBuilders.withTag(DescriptorBuilders.annotate(tagType, new ProtoTagValue(1)), 2)));
    }

    /**
     * Never returns: null input throws NullPointerException, any other value ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
