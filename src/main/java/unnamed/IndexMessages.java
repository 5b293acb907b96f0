package unnamed;

/** Index error texts. */
public final class IndexMessages {
    /** prefix + index + middle + size, e.g. "Index:5, Size:3"; capacity is the text's expected length. */
    public static String format(int size, int index, byte capacity, String prefix, String middle) {
        return new StringBuilder(capacity).append(prefix).append(index).append(middle).append(size).toString();
    }
}
