package unnamed;

/** SessionConfig2's config sub-message; none of its fields are known here. */
public final class ojh extends LiteMessage {
    private static final ojh DEFAULT_INSTANCE = new ojh();

    static {
        LiteMessage.registerDefaultInstance(ojh.class, DEFAULT_INSTANCE);
    }

    public static ojh w() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int method, LiteMessage argument) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new ojh();
            case 5:
                return new Builder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
