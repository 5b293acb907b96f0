/*
 * A protobuf-lite message with no fields of its own; its shared default instance is what
 * SessionConfigMessage.getConfig returns when no config was set.
 */
package unnamed;

/** SessionConfigMessage's config sub-message; none of its fields are known here. */
public final class SessionConfigSubMessage extends LiteMessage {
    private static final SessionConfigSubMessage DEFAULT_INSTANCE = new SessionConfigSubMessage();

    static {
        LiteMessage.registerDefaultInstance(SessionConfigSubMessage.class, DEFAULT_INSTANCE);
    }

    public static SessionConfigSubMessage w() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int method, LiteMessage argument) {
        // Unlike SessionConfigMessage, this switches on the method number directly with no map,
        // and any number not listed returns null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new SessionConfigSubMessage();
            case 5:
                return new Builder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
