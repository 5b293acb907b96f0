package unnamed;

/** Compose UI's Alignment: where content of a size goes in a space (both packed width, height). */
public interface ColorScheme3 {
    // Compose's nine alignments, top start to bottom end, under the names Box's policy cache keys.
    ColorScheme3 BACKGROUND = new BiasAlignment(-1f, -1f);
    ColorScheme3 ON_BACKGROUND = new BiasAlignment(0f, -1f);
    ColorScheme3 SURFACE = new BiasAlignment(1f, -1f);
    ColorScheme3 SURFACE_VARIANT = new BiasAlignment(-1f, 0f);
    ColorScheme3 ON_SURFACE = new BiasAlignment(0f, 0f);
    ColorScheme3 ON_SURFACE_VARIANT = new BiasAlignment(1f, 0f);
    ColorScheme3 ERROR = new BiasAlignment(-1f, 1f);
    ColorScheme3 ON_ERROR = new BiasAlignment(0f, 1f);
    ColorScheme3 UNSET = new BiasAlignment(1f, 1f);

    long align(long size, long space, LayoutDirection layoutDirection);
}
