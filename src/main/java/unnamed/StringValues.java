package unnamed;

/** String helpers. */
public final class StringValues {
    private StringValues() {
    }

    /** An empty string is no value. */
    public static String normalize(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
