package unnamed;

/** A message or its builder (protobuf's MessageLiteOrBuilder). */
public interface LiteMessageOrBuilder {
}
