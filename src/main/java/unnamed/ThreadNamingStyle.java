package unnamed;

/** How pool threads are named. */
public final class ThreadNamingStyle {
    /** The plain style: the prefix and a count. */
    public static final ThreadNamingStyle b = new ThreadNamingStyle();

    public static CountingThreadNamer b(ThreadNamingStyle style, String prefix) {
        return new CountingThreadNamer(prefix);
    }
}
