/*
 * An AbstractMap whose entry set is always empty, so size is 0, lookups return null and put throws
 * as AbstractMap's does. All three static fields are one instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The shared empty map. */
public class EmptyCollections extends AbstractMap implements Serializable {
    public static final EmptyCollections instance = new EmptyCollections();
    public static final EmptyCollections INSTANCE = instance;
    public static final EmptyCollections EMPTY = instance;

    protected EmptyCollections() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
