package unnamed;

public final class SessionsFlags {
    public static final psg fixBackgroundEngagement = ghe.c.G("measurement.client.sessions.enable_fix_background_engagement", true);
}
