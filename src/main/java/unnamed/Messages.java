package unnamed;

/** Message texts. */
public final class Messages {
    /** The message followed by the value, e.g. "type=3". */
    public static String format(int value, String message) {
        return message + value;
    }
}
