package unnamed;

/** Throws for failed checks. */
public final class Failures {
    public static void illegalState(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }
}
