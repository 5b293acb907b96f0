package unnamed;

/**
 * Whether emoji support (an emoji font and its metadata, as emoji2's EmojiCompat loads them) is
 * configured. This app configures none, so the emoji helpers pass text through.
 */
public final class EmojiSupport {
    public static boolean isConfigured() {
        return false;
    }
}
