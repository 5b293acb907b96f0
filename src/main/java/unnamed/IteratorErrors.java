/*
 * Always throws NoSuchElementException, the error an exhausted iterator's next gives.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Throws for iterators. */
public final class IteratorErrors {
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
