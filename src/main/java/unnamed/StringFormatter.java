package unnamed;

/** Small numeric helpers. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** value × factor × scale + offset. */
    public static double multiplyAdd(double value, double factor, double scale, double offset) {
        return value * factor * scale + offset;
    }
}
