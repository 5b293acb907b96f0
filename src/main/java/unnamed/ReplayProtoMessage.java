/*
 * A generated-style message type with three fields and a bit field, whose default instance is
 * registered when the class loads. dispatchMethod answers framework requests by numeric code: an
 * initialization marker, message field info, a new instance, a builder, or the shared default.
 */
package unnamed;

public final class ReplayProtoMessage extends ProtoMessage implements MessageDispatcher {
    private int bitField;
    private ViewportData viewportData;
    private EntryList entries = EmptyLists.EMPTY;
    private SourceData sourceData;

    private static final ReplayProtoMessage DEFAULT_INSTANCE = new ReplayProtoMessage();

    static {
        ProtoMessage.registerDefaultInstance(ReplayProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method, ProtoMessage copyFrom) {
        // The code is shifted down by one. Code 1 returns byte 1, code 3 returns field info, code
        // 4 returns a new message, code 5 returns a builder, and code 6 returns the default
        // instance; code 2 and any other code return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {
                        "", "", SourceDataMessage.class, "", ""
                };
                ReplayProtoMessage proto = DEFAULT_INSTANCE;
                return new RawMessageInfo(proto, "", fields);
            case 3:
                return new ReplayProtoMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
