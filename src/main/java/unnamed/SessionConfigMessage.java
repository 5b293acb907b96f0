/*
 * A protobuf-lite message holding a revision and an optional config sub-message whose presence is
 * tracked in bit 0 of bitField0_. Parsing, building and parser lookup all go through LiteMessage
 * with the shared DEFAULT_INSTANCE, and LiteMessage calls back into dispatch, which translates
 * method numbers through SessionConfigSwitchMap.
 */
package unnamed;

public final class SessionConfigMessage extends LiteMessage {
    /**
     * Created lazily in dispatch and published through this volatile field.
     */
    private static volatile ProtoMessageParser PARSER;
    private static final SessionConfigMessage DEFAULT_INSTANCE = new SessionConfigMessage();
    private int bitField0_;
    private int revision_;
    private SessionConfigSubMessage config_;

    static {
        // Registration lets LiteMessage find the default instance by class.
        LiteMessage.registerDefaultInstance(SessionConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static SessionConfigMessage parseFrom(ByteSequence data, ProtoExtensionRegistry registry) throws InvalidProtoMessageException {
        return (SessionConfigMessage) LiteMessage.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static void setConfig(SessionConfigMessage message, SessionConfigSubMessage config) {
        message.config_ = config;
        // Bit 0 records that config was set.
        message.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessageParser getParser() {
        return (ProtoMessageParser) DEFAULT_INSTANCE.dynamicMethod(7);
    }

    // 按方法序号分派消息的内部操作
    @Override
    public final Object dispatch(int method, LiteMessage argument) {
        // Method numbers start at 1, hence the −1 when indexing the switch map.
        switch (SessionConfigSwitchMap.a[method - 1]) {
            case 1:
                return new SessionConfigMessage();
            case 2:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                ProtoMessageParser parser = PARSER;
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read under the lock stops two threads from each creating one.
                if (parser == null) {
                    synchronized (SessionConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new SessionConfigParser();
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

    public final SessionConfigSubMessage getConfig() {
        SessionConfigSubMessage config = this.config_;
        // An unset config reads as the sub-message's default instance, never null.
        return config == null ? SessionConfigSubMessage.w() : config;
    }
}
