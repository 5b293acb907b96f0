/*
 * Parses bytes into a SessionConfigMessage by delegating to that class's static parseFrom.
 */
package unnamed;

/** SessionConfigMessage's parser. */
public final class SessionConfigParser implements ProtoMessageParser {
    @Override
    public LiteMessage parseFrom(ByteSequence data, ProtoExtensionRegistry registry) throws InvalidProtoMessageException {
        return SessionConfigMessage.parseFrom(data, registry);
    }
}
