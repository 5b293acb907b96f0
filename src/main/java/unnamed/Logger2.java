package unnamed;

import java.util.NoSuchElementException;

/** Throws for states the code can't go on from. */
public final class Logger2 {
    /** An iterator asked past its end. */
    public static void logUnreachable() {
        throw new NoSuchElementException();
    }
}
