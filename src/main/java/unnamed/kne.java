package unnamed;

/** Parses one message type (protobuf's Parser). */
public interface kne {
    LiteMessage parseFrom(ByteSequence data, hme registry) throws xme;
}
