package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Compose UI's SemanticsPropertyReceiver: the semantics a node's modifier sets. */
public final class SemanticsReceiver {
    public String contentDescription;
    public StyledText text;
    private final Map<Object, Object> values = new LinkedHashMap<>();

    /** Sets a semantics property or action by its key. */
    public void set(Object key, Object value) {
        values.put(key, value);
    }

    public Object get(Object key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return "semantics(" + (text != null ? "text=\"" + text + "\"" : "")
                + (contentDescription != null ? "contentDescription=\"" + contentDescription + "\"" : "") + ")";
    }
}
