package unnamed;

/** Throws for failed checks. */
public final class Failures {
    public static void illegalState(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Fails a call with an argument it can't take: the message, then the value. */
    public static void illegalArgument(String message, int length, String value) {
        throw new IllegalArgumentException(message + value);
    }

    /** Fails a call with an argument it can't take. */
    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Fails a call with the caller's whole message (an accessor's is the index it doesn't know). */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Fails a call whose argument is out of range. */
    public static void failBadArgument() {
        throw new IllegalArgumentException();
    }

    public static void illegalState(Object value, String suffix, String prefix) {
        throw new IllegalStateException(prefix + value + suffix);
    }
}
