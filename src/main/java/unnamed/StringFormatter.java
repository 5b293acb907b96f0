package unnamed;

/** Small numeric helpers. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** value × factor × scale + offset. */
    public static double multiplyAdd(double value, double factor, double scale, double offset) {
        return value * factor * scale + offset;
    }

    /** prefix, value, suffix. */
    public static String format(String prefix, int value, char suffix) {
        return prefix + value + suffix;
    }

    /** A state's name, as an error message shows it. */
    public static String stateName(Object state) {
        return String.valueOf(state);
    }

    /** A stored text as it is read back: without surrounding whitespace. */
    public static String format(String stored) {
        return stored.trim();
    }
}
