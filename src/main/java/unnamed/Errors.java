package unnamed;

/** Fails an accessor call with an index it doesn't know. */
public final class Errors {
    /** A failed require(): the argument is refused with message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unknownIndex(String index) {
        Failures.fail(index);
    }
}
