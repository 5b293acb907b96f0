package unnamed;

/** SettingsMessage's builder, started from its default instance. */
public final class SettingsMessageBuilder extends ProtoBuilder {
    public SettingsMessageBuilder(SettingsMessage defaultInstance) {
        super(defaultInstance);
    }
}
