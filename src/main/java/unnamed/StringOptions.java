package unnamed;

/** The key names a streaming JSON parser selects among, in order. */
public final class StringOptions {
    public final String[] strings;

    private StringOptions(String[] strings) {
        this.strings = strings;
    }

    public static StringOptions of(String... strings) {
        return new StringOptions(strings.clone());
    }
}
