package unnamed;

import java.util.Collections;
import java.util.List;

/** A list of the one value, or the empty list for null. */
public final class OptionalLists {
    public static List ofNullable(Object value) {
        return value == null ? EmptyListValue.INSTANCE : Collections.singletonList(value);
    }
}
