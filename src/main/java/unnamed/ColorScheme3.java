package unnamed;

/** Compose UI's Alignment: where content of a size goes in a space (both packed width, height). */
public interface ColorScheme3 {
    long align(long size, long space, LayoutDirection layoutDirection);
}
