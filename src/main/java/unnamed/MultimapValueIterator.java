/*
 * Walks every value of a MultimapBase by going through its backing map's entries and, for each
 * one, that key's value collection. Removal goes through both iterators, so totalSize and the rule
 * against empty collections still hold during iteration.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/** A multimap's values, key by key; removing the last value of a key removes the key. */
public final class MultimapValueIterator implements Iterator {
    private final MultimapBase multimap;
    private final Iterator<Map.Entry<Object, Collection<Object>>> keys;
    private Collection<Object> current;
    private Iterator<Object> values = Collections.emptyIterator();

    public MultimapValueIterator(MultimapBase multimap) {
        this.multimap = multimap;
        this.keys = multimap.backingMap().entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        // A key that is still pending always has a value, because the multimap keeps no empty
        // collection.
        return keys.hasNext() || values.hasNext();
    }

    @Override
    public Object next() {
        if (!values.hasNext()) {
            current = keys.next().getValue();
            values = current.iterator();
        }
        return values.next();
    }

    @Override
    public void remove() {
        values.remove();
        multimap.totalSize--;
        // Drops the key once its last value is removed.
        if (current.isEmpty()) {
            keys.remove();
        }
    }
}
