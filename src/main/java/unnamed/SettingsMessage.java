/*
 * A lite message holding settings fields with non-zero defaults. A single default instance is
 * registered in the static block, builders are created from it, and dispatch answers the runtime's
 * requests by method code. The presence bits record which optional fields were set.
 */
package unnamed;

public final class SettingsMessage extends LiteMessage implements LiteMessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    /**
     * Presence bits: 2 marks the mode as set and 32 marks the metadata as set.
     */
    private int bitField0;
    private int count = 10;
    private int depth = 4;
    private ByteSequence mode = ByteSequence.EMPTY;
    private String name = "";
    private MetadataMessage metadata;
    private float ratio = 0.5f;
    private int level = 1;
    private int width = 320;
    private float threshold = 0.05f;
    private RuleSetMessage ruleSet;
    private int limit = 2;

    static {
        LiteMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The metadata is not null-checked, so a null value still sets bit 32.
     */
    public static void setMetadata(SettingsMessage settingsMessage, MetadataMessage metadata) {
        settingsMessage.metadata = metadata;
        settingsMessage.bitField0 |= 32;
    }

    public static void setMode(SettingsMessage settingsMessage, ByteSequence mode) {
        // getClass() throws NullPointerException for a null mode before the bit or field changes.
        mode.getClass();
        settingsMessage.bitField0 |= 2;
        settingsMessage.mode = mode;
    }

    @Override
    public final Object dispatch(int i, LiteMessage argument) {
        // Codes are offset by one. Code 1 returns byte 1, 3 returns schema info, 4 a new message,
        // 5 a new builder and 6 the default instance; any other code returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"", "", "", "", "", "", "", "", "", "", "", ""};
                SettingsMessage settingsMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(settingsMessage, "", fields);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
