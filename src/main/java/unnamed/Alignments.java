package unnamed;

/** Compose UI's Alignment constants. */
public final class Alignments {
    /** Top start, where a Box puts its children unless told otherwise. */
    public static final ColorScheme3 defaultAlignment = new BiasAlignment(-1f, -1f);
}
