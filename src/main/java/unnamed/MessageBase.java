package unnamed;

/** Root of the message classes; AbstractProtoMessage passes every message's tag, 0. */
public abstract class MessageBase {
    public final int tag;

    protected MessageBase(int tag) {
        this.tag = tag;
    }
}
