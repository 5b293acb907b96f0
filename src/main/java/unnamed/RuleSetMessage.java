/*
 * Answers the lite message runtime through dispatch with fixed results, registering one shared
 * default instance when the class loads; an unrecognised method number returns null.
 */
package unnamed;

/** SettingsMessage's rule set sub-message; none of its fields are known here. */
public final class RuleSetMessage extends LiteMessage {
    private static final RuleSetMessage DEFAULT_INSTANCE = new RuleSetMessage();

    static {
        LiteMessage.registerDefaultInstance(RuleSetMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dispatch(int method, LiteMessage argument) {
        switch (method) {
            case 1:
                // Returns the byte 1 whatever the argument.
                return (byte) 1;
            case 4:
                // Method 4 creates a fresh instance, while method 6 returns the shared default.
                return new RuleSetMessage();
            case 5:
                return new Builder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
