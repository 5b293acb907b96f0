package unnamed;

/** Fails a required value that is missing. */
public final class Diagnostics {
    public static void report(String message) {
        throw new NullPointerException(message);
    }

    private Diagnostics() {
    }
}
