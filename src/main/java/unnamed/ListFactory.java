package unnamed;

/** List helpers. */
public final class ListFactory {
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
