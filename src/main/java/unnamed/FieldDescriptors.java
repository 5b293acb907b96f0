package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The field descriptors a generated encoder builds when its class loads: each proto tag with the
 * property type it is keyed by, in the order the fields were added.
 */
public final class FieldDescriptors {
    private final Map<Integer, Class<?>> byTag = new LinkedHashMap<>();

    /** The descriptors before {@code tag}, and one more field: {@code tag} keyed by {@code type}. */
    public static FieldDescriptors withProperty(Class<?> type, FieldTag tag) {
        FieldDescriptors descriptors = new FieldDescriptors();
        if (tag.before != null) {
            descriptors.byTag.putAll(tag.before.byTag);
        }
        descriptors.byTag.put(tag.tag, type);
        return descriptors;
    }

    /** The tag of the next field after {@code descriptors}. */
    public static FieldTag withTag(FieldDescriptors descriptors, int tag) {
        return new FieldTag(tag, descriptors);
    }

    public static Map<Integer, Class<?>> build(FieldDescriptors descriptors) {
        return Collections.unmodifiableMap(descriptors.byTag);
    }
}
