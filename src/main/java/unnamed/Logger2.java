package unnamed;

import java.util.NoSuchElementException;

/** Throws for states the code can't go on from. */
public final class Logger2 {
    /** An iterator asked past its end. */
    public static void logUnreachable() {
        throw new NoSuchElementException();
    }

    /** A frame resumed in a state it never suspended in. */
    public static void illegalState(String message) {
        CoroutineUtils.illegalState(message);
    }
}
