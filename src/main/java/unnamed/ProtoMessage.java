package unnamed;

/** Base of the replay messages: a LiteMessage whose generated entry point is MessageDispatcher's. */
public abstract class ProtoMessage extends LiteMessage {
    @Override
    public Object dispatch(int method, LiteMessage argument) {
        // SnapshotProto and OutputNode are written by hand and have no entry point.
        return this instanceof MessageDispatcher ? ((MessageDispatcher) this).dispatchMethod(method, (ProtoMessage) argument) : null;
    }
}
