package unnamed;

/** A message (protobuf's MessageLite). */
public interface MessageView extends LiteMessageOrBuilder {
}
