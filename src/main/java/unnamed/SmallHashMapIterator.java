/*
 * Walks a SmallHashMap's arrays in insertion order, reading the map's size on each hasNext so
 * removals through remove stay in step.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks a SmallHashMap's arrays, giving keys (kind 0), entries (1) or values (2). */
public class SmallHashMapIterator implements Iterator {
    private final SmallHashMap map;
    private final int kind;
    private int next;
    /**
     * Index of the entry last returned, or -1 when there is none to remove.
     */
    private int last = -1;

    public SmallHashMapIterator(SmallHashMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        return next < map.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        last = next++;
        switch (kind) {
            case 0:
                return map.keys[last];
            case 1:
                // Entries are copies, and their setValue throws.
                return new AbstractMap.SimpleImmutableEntry(map.keys[last], map.values[last]);
            default:
                return map.values[last];
        }
    }

    @Override
    public final void remove() {
        if (last < 0) {
            throw new IllegalStateException();
        }
        map.removeAt(last);
        // removeAt moved the following entry into last, so next steps back to visit it.
        next = last;
        last = -1;
    }
}
