package unnamed;

/** Compose UI's Alignment constants. */
public final class Alignments {
    /** Top start, where a Box puts its children unless told otherwise. */
    public static final PackedAlignment defaultAlignment = new BiasAlignment(-1f, -1f);
    /** A Column's children at the start. */
    public static final PackedAlignment columnAlignment = new BiasAlignment(-1f, 0f);
    /** An overlay at the bottom centre. */
    public static final PackedAlignment overlayAlignment = new BiasAlignment(0f, 1f);
    public static final PackedAlignment center = new BiasAlignment(0f, 0f);
    /** A row's children centred across it (Alignment.CenterVertically). */
    public static final VerticalAlignment centerVertically = VerticalAlignment.CENTER;
    public static final BiasAlignment boxDefault = new BiasAlignment(-1f, -1f);
    /** Top centre, where a list's content starts. */
    public static final BiasAlignment content = new BiasAlignment(0f, -1f);
    /** Bottom centre, where a list's footer sits. */
    public static final BiasAlignment footer = new BiasAlignment(0f, 1f);
}
