package unnamed;

/** Parses one message type (protobuf's Parser). */
public interface ProtoMessageParser {
    LiteMessage parseFrom(ByteSequence data, ProtoExtensionRegistry registry) throws InvalidProtoMessageException;
}
