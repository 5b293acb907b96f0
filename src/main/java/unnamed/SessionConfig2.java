package unnamed;

public final class SessionConfig2 extends mme {
    private static volatile kne PARSER;
    private static final SessionConfig2 DEFAULT_INSTANCE = new SessionConfig2();
    private int bitField0_;
    private int revision_;
    private ojh config_;

    static {
        mme.l(SessionConfig2.class, DEFAULT_INSTANCE);
    }

    public static SessionConfig2 parseFrom(tle data, hme registry) throws xme {
        return (SessionConfig2) mme.h(DEFAULT_INSTANCE, data, registry);
    }

    public static void setConfig(SessionConfig2 message, ojh config) {
        message.config_ = config;
        message.bitField0_ |= 1;
    }

    public static ejh newBuilder() {
        return (ejh) DEFAULT_INSTANCE.o();
    }

    public static kne getParser() {
        return (kne) DEFAULT_INSTANCE.d(7);
    }

    // 按方法序号分派消息的内部操作
    @Override
    public final Object d(int method) {
        switch (djh.a[method - 1]) {
            case 1:
                return new SessionConfig2();
            case 2:
                return new ejh(DEFAULT_INSTANCE);
            case 3:
                return new one(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                kne parser = PARSER;
                if (parser == null) {
                    synchronized (SessionConfig2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new lme();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getRevision() {
        return this.revision_;
    }

    public final ojh getConfig() {
        ojh config = this.config_;
        return config == null ? ojh.w() : config;
    }
}
