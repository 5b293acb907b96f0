package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The shared empty map. */
public final class EmptyCollections extends AbstractMap implements Serializable {
    public static final EmptyCollections instance = new EmptyCollections();

    private EmptyCollections() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
