package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** An ordered set of the given items. */
public final class SetFactory2 {
    public static Set of(String[] items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }
}
