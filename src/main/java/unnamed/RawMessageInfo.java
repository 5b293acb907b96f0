package unnamed;

/** A replay message's schema: its default instance, encoded field info and field objects. */
public final class RawMessageInfo extends MessageSchemaInfo {
    public RawMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
