package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Kotlin's failure helpers. */
public final class Assertions {
    /** A when that covers every case met none. */
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
