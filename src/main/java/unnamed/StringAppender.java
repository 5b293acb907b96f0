package unnamed;

/** String building helpers that append to a builder. */
public final class StringAppender {
    public static void appendAll(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }
}
