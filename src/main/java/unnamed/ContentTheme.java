package unnamed;

/** Theme of a ContentRequest. */
public interface ContentTheme {
}
