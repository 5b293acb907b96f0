package unnamed;

/** Compose UI's Alignment: where content of a size goes in a space (both packed width, height). */
public interface PackedAlignment {
    // Compose's nine alignments, top start to bottom end, under the names Box's policy cache keys.
    PackedAlignment BACKGROUND = new BiasAlignment(-1f, -1f);
    PackedAlignment ON_BACKGROUND = new BiasAlignment(0f, -1f);
    PackedAlignment SURFACE = new BiasAlignment(1f, -1f);
    PackedAlignment SURFACE_VARIANT = new BiasAlignment(-1f, 0f);
    PackedAlignment ON_SURFACE = new BiasAlignment(0f, 0f);
    PackedAlignment ON_SURFACE_VARIANT = new BiasAlignment(1f, 0f);
    PackedAlignment ERROR = new BiasAlignment(-1f, 1f);
    PackedAlignment ON_ERROR = new BiasAlignment(0f, 1f);
    PackedAlignment UNSET = new BiasAlignment(1f, 1f);

    long align(long size, long space, LayoutDirection layoutDirection);
}
