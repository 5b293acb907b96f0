package unnamed;

/**
 * Value encoder in which every call to encode ends in an exception.
 */
public final class ProtoMessageFieldSchema implements ValueEncoder {
    public static final ProtoMessageFieldSchema INSTANCE = new ProtoMessageFieldSchema();

    static {
        Class<ProtoMessage> cls = ProtoMessage.class;
        // Builds a ProtoMessage schema from nested field calls with annotations numbered 1 through
        // 7, innermost first.
        SchemaBuilder.build(SchemaBuilder.field(ProtoMessage.class, SchemaBuilder.annotate(SchemaBuilder.field(cls, SchemaBuilder.annotate(SchemaBuilder.field(cls, SchemaBuilder.annotate(SchemaBuilder.field(cls, SchemaBuilder.annotate(SchemaBuilder.field(cls, SchemaBuilder.annotate(SchemaBuilder.field(cls, SchemaBuilder.annotate(SchemaBuilder.field(cls, new ProtoAnnotation(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override // unnamed.ValueEncoder
    public final void encode(Object obj, Object obj2) {
        // No instance of the message type can reach here; only null passes the cast.
        if (obj == null) {
            EncodingContext encodingContext = (EncodingContext) obj2;
            // throw null raises NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
