package unnamed;

/** Compose UI's SemanticsPropertyReceiver: the semantics a node's modifier sets. */
public final class SemanticsReceiver {
    /** The node's accessibility actions (Compose's customActions). */
    public java.util.List<?> customActions;
    public String contentDescription;
    public StyledText text;

    @Override
    public String toString() {
        return "semantics(" + (text != null ? "text=\"" + text + "\"" : "")
                + (contentDescription != null ? "contentDescription=\"" + contentDescription + "\"" : "") + ")";
    }
}
