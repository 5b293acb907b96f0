package unnamed;

import android.util.Log;

import java.util.NoSuchElementException;

/** Throws for states the code can't go on from; logs those it can. */
public final class FailureReporter {
    /** An iterator asked past its end. */
    public static void logUnreachable() {
        throw new NoSuchElementException();
    }

    /** A state the code gets over by ignoring what came. */
    public static void report(String message) {
        Log.e("Logger2", message);
    }

    /** A frame resumed in a state it never suspended in. */
    public static void illegalState(String message) {
        CoroutineUtils.illegalState(message);
    }
}
