/*
 * Presents a backing map of keys to value collections as a Map and keeps the owner's totalSize in
 * step when entries are removed through the entry iterator. Size and iteration read backing
 * directly, and values is a DelegatingCollectionView over this view.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** A multimap's map view: its keys with their value collections, read from backing. */
public final class MapView extends AbstractMap {
    public final MultimapBase owner;
    public final Map backing;

    public MapView(MultimapBase owner, Map backing) {
        this.owner = owner;
        this.backing = backing;
    }

    /** Removing an entry here takes its values off the owner's count. */
    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                // Each call wraps a new iterator of backing, so removals go straight to the
                // multimap's storage.
                Iterator<Map.Entry> entries = backing.entrySet().iterator();
                return new Iterator() {
                    Map.Entry last;

                    @Override
                    public boolean hasNext() {
                        return entries.hasNext();
                    }

                    @Override
                    public Object next() {
                        last = entries.next();
                        return last;
                    }

                    @Override
                    public void remove() {
                        entries.remove();
                        // last is the entry that next returned, read after backing drops it. A key
                        // holding three values lowers totalSize by three.
                        owner.totalSize -= ((Collection) last.getValue()).size();
                    }
                };
            }

            @Override
            public int size() {
                return backing.size();
            }
        };
    }

    @Override
    public Collection values() {
        // A new view is built on every call rather than cached.
        return new DelegatingCollectionView(this, 4);
    }
}
