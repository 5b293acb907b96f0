package unnamed;

/** Compose UI's Alignment constants. */
public final class Alignments {
    /** Top start, where a Box puts its children unless told otherwise. */
    public static final ColorScheme3 defaultAlignment = new BiasAlignment(-1f, -1f);
    /** A Column's children at the start. */
    public static final ColorScheme3 columnAlignment = new BiasAlignment(-1f, 0f);
    /** An overlay at the bottom centre. */
    public static final ColorScheme3 overlayAlignment = new BiasAlignment(0f, 1f);
}
