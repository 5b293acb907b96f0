package unnamed;

/** SessionConfig2's parser. */
public final class SessionConfigParser implements ProtoMessageParser {
    @Override
    public LiteMessage parseFrom(ByteSequence data, ProtoExtensionRegistry registry) throws InvalidProtoMessageException {
        return SessionConfig2.parseFrom(data, registry);
    }
}
