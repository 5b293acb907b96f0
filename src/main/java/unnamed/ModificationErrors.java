package unnamed;

import java.util.ConcurrentModificationException;

/** Throws for collections changed while iterated. */
public final class ModificationErrors {
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
