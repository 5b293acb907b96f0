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
}
