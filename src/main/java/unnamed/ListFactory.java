package unnamed;

import java.util.Arrays;
import java.util.List;

/** List helpers. */
public final class ListFactory {
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** An empty list to filter a collection into. */
    public static List newFilterList(java.util.Collection source) {
        return new java.util.ArrayList(source.size());
    }

    public static List of(Object... items) {
        return Arrays.asList(items);
    }
}
