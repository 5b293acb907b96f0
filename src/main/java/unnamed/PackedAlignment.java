package unnamed;

/** Compose UI's Alignment: where content of a size goes in a space (both packed width, height). */
public interface PackedAlignment {
    // Compose's nine alignments, top start to bottom end: the keys of Box's policy cache.
    PackedAlignment TOP_START = new BiasAlignment(-1f, -1f);
    PackedAlignment TOP_CENTER = new BiasAlignment(0f, -1f);
    PackedAlignment TOP_END = new BiasAlignment(1f, -1f);
    PackedAlignment CENTER_START = new BiasAlignment(-1f, 0f);
    PackedAlignment CENTER = new BiasAlignment(0f, 0f);
    PackedAlignment CENTER_END = new BiasAlignment(1f, 0f);
    PackedAlignment BOTTOM_START = new BiasAlignment(-1f, 1f);
    PackedAlignment BOTTOM_CENTER = new BiasAlignment(0f, 1f);
    PackedAlignment BOTTOM_END = new BiasAlignment(1f, 1f);

    long align(long size, long space, LayoutDirection layoutDirection);
}
