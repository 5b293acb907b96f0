package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Compose UI's SemanticsPropertyReceiver: the semantics a node's modifier sets. */
public final class SemanticsReceiver {
    /** The node's accessibility actions (Compose's customActions). */
    public java.util.List<?> customActions;
    public String contentDescription;
    public StyledText text;
    /** The other properties set, by key (a role, a marker, ...). */
    public final Map<SemanticsKey, Object> properties = new LinkedHashMap<>();

    public void set(SemanticsKey key, Object value) {
        properties.put(key, value);
    }

    @Override
    public String toString() {
        return "semantics(" + (text != null ? "text=\"" + text + "\"" : "")
                + (contentDescription != null ? "contentDescription=\"" + contentDescription + "\"" : "")
                + (properties.isEmpty() ? "" : properties) + ")";
    }
}
