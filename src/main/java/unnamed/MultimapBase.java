package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A multimap over a map of value collections; totalSize counts all values and every removal,
 * through any view, keeps it. No key holds an empty collection.
 */
public class MultimapBase implements KeyedContainer, Serializable {
    private final Map<Object, Collection<Object>> map = new HashMap<>();
    public int totalSize;

    public final Map<Object, Collection<Object>> backingMap() {
        return map;
    }

    public final void put(Object key, Object value) {
        map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        totalSize++;
    }

    /** Empties the value collections too, so ones handed out before are empty as well. */
    public final void clearAll() {
        for (Collection<Object> values : map.values()) {
            values.clear();
        }
        map.clear();
        totalSize = 0;
    }

    public final Collection values() {
        return new DelegatingCollectionView(0, this);
    }

    /** Each key with its value collection. */
    public final Map asMap() {
        return new MapView(this, map);
    }

    @Override
    public final Set keys() {
        return asMap().keySet();
    }
}
