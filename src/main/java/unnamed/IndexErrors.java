package unnamed;

/** Throws for indexes out of range. */
public final class IndexErrors {
    public static void propagate(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
