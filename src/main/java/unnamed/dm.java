package unnamed;

/** How pool threads are named. */
public final class dm {
    /** The plain style: the prefix and a count. */
    public static final dm b = new dm();

    public static bm b(dm style, String prefix) {
        return new bm(prefix);
    }
}
