package unnamed;

/** String building helpers. */
public final class StringFormatter {
    public static String format(String prefix, int value, char suffix) {
        return prefix + value + suffix;
    }
}
