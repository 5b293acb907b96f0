package unnamed;

/** Fails an accessor call with an index it doesn't know. */
public final class Failures {
    public static void fail(String index) {
        throw new IllegalArgumentException("Unknown property index: " + index);
    }
}
