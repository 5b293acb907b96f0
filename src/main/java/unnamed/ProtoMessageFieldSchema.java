package unnamed;

/**
 * Value encoder in which every call to encode ends in an exception.
 */
public final class ProtoMessageFieldSchema implements TypeCaster {
    public static final ProtoMessageFieldSchema INSTANCE = new ProtoMessageFieldSchema();

    static {
        Class<ProtoMessage> cls = ProtoMessage.class;
        // Builds a ProtoMessage schema from nested field calls with tags numbered 1 through
        // 7, innermost first.
        FieldDescriptors.build(FieldDescriptors.withProperty(ProtoMessage.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(cls, FieldDescriptors.withTag(FieldDescriptors.withProperty(cls, FieldDescriptors.withTag(FieldDescriptors.withProperty(cls, FieldDescriptors.withTag(FieldDescriptors.withProperty(cls, FieldDescriptors.withTag(FieldDescriptors.withProperty(cls, FieldDescriptors.withTag(FieldDescriptors.withProperty(cls, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override // unnamed.TypeCaster
    public final void encode(Object obj, Object obj2) {
        // No instance of the message type can reach here; only null passes the cast.
        if (obj == null) {
            EncoderSink encodingContext = (EncoderSink) obj2;
            // throw null raises NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
