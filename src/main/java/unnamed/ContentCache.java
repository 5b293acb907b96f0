package unnamed;

/** Cache of a ContentRequest. */
public interface ContentCache {
    String getText();

    Object getSelection();
}
