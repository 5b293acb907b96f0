package unnamed;

/** Message texts. */
public final class Messages {
    /** The message followed by the value, e.g. "type=3". */
    public static String format(int value, String message) {
        return message + value;
    }

    /** Why a position index is out of range [0, size], e.g. "index (5) must not be greater than size (3)". */
    public static String badElementIndex(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }

    /** The text so far followed by the throwable's message, e.g. "Disconnect error: timeout". */
    public static String appendMessage(Throwable throwable, StringBuilder text) {
        return text.append(throwable.getMessage()).toString();
    }
}
