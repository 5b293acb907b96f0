package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Array and single-element collection helpers. */
public final class ArrayHelper {
    public static List toList(Object[] items) {
        return Arrays.asList(items);
    }

    public static Set singleton(Object item) {
        return Collections.singleton(item);
    }

    /** A list of the item, or an empty one for null. */
    public static List singletonOrEmpty(Object item) {
        return item == null ? Collections.emptyList() : Collections.singletonList(item);
    }
}
