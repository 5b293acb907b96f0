package unnamed;

import java.util.Set;

/** Something keyed whose key set removes what it keys. */
public interface KeyedContainer {
    Set keys();
}
