package unnamed;

import java.util.Arrays;
import java.util.List;

/** List helpers. */
public final class ListFactory {
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static List of(Object... items) {
        return Arrays.asList(items);
    }
}
