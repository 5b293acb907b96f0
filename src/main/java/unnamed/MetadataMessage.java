/*
 * Holds one shared empty instance, which is registered with LiteMessage when the class loads, and
 * answers LiteMessage's numbered requests through dispatch.
 */
package unnamed;

/** SettingsMessage's metadata sub-message; none of its fields are known here. */
public final class MetadataMessage extends LiteMessage {
    private static final MetadataMessage DEFAULT_INSTANCE = new MetadataMessage();

    static {
        LiteMessage.registerDefaultInstance(MetadataMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dispatch(int method, LiteMessage argument) {
        // Codes other than 1, 4, 5 and 6 return null. Code 4 builds a fresh instance, while code 6
        // hands out the shared one.
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new MetadataMessage();
            case 5:
                return new Builder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
