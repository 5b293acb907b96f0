package unnamed;

/** String building helpers that start a builder with a prefix. */
public final class StringPrefixer {
    /** prefix, first, separator, second, suffix. */
    public static StringBuilder format(int first, int second, String prefix, String separator, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first).append(separator).append(second).append(suffix);
        return builder;
    }

    /** The four parts one after another. */
    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** A composable's when found no branch: its group is closed and the error thrown. */
    public static RuntimeException unexpectedBranch(int key, UiComposer composer, boolean isNode) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startReplaceGroup(key);
        c.end(isNode);
        return new kotlin.NoWhenBranchMatchedException();
    }
}
