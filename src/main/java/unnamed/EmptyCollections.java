package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The empty map. */
public class EmptyCollections extends AbstractMap {
    public static final EmptyCollections INSTANCE = new EmptyCollections();
    public static final EmptyCollections EMPTY = INSTANCE;

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
