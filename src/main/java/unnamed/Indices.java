package unnamed;

/** An index past Int.MAX_VALUE, as kotlin's indexed loops report it. */
public final class Indices {
    public static void throwOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    private Indices() {
    }
}
