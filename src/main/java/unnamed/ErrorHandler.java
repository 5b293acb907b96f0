package unnamed;

/** Shared throw helpers: callers report an impossible or broken state and stop there. */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    /** Throws with the message; callers that go on after it (returning null) are never reached. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** A when over all cases that matched none (Kotlin's NoWhenBranchMatchedException). */
    public static void noBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** A value that must not be null was. */
    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    /** A when over all cases that matched none. */
    public static RuntimeException handleError() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
