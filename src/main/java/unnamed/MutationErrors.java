package unnamed;

/** Throws for a change to an immutable instance. */
public final class MutationErrors {
    public static void throwImmutable() {
        throw new UnsupportedOperationException("immutable instance");
    }
}
