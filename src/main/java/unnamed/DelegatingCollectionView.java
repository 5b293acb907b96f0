/*
 * Presents the values of a map-like object as a Collection, with kind choosing how delegate is
 * read: 0 as a MultimapBase, 1 as a SmallHashMap, 2 as an AbstractMap, 3 as a CompactArrayMap, and
 * other kinds as a MapView. Every method casts delegate according to kind, so a delegate that
 * doesn't match its kind fails with ClassCastException. Operations a kind doesn't handle itself
 * fall back to AbstractCollection, which works through iterator() and size(). clear empties the
 * delegate itself, and removals by value for kinds 2 and 4 retry by key when the value iterator
 * cannot remove.
 */
package unnamed;

import com.google.common.base.Objects;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DelegatingCollectionView
        extends AbstractCollection {
    /**
     * Selects the delegate's type. It is fixed at construction and read by each method's switch.
     */
    public final int kind;
    /**
     * The object whose values are shown. Only the reference is stored, so the view reflects later
     * changes to it.
     */
    public final Object delegate;

    @Override
    public final void clear() {
        // Clearing a values view empties the whole delegate, since values cannot be dropped
        // without their entries; kind 0 does this through clearAll.
        int kind = this.kind;
        Object object = this.delegate;
        switch (kind) {
            case 0: {
                MultimapBase multimap = (MultimapBase)object;
                multimap.clearAll();
                return;
            }
            case 1: {
                SmallHashMap smallMap = (SmallHashMap)object;
                smallMap.clear();
                return;
            }
            case 2: {
                AbstractMap abstractMap = (AbstractMap)object;
                abstractMap.clear();
                return;
            }
            case 3: {
                CompactArrayMap compactMap = (CompactArrayMap)object;
                compactMap.clear();
                return;
            }
        }
        MapView mapView = (MapView)object;
        mapView.clear();
    }

    @Override
    public boolean contains(Object object) {
        int kind = this.kind;
        Object object2 = this.delegate;
        switch (kind) {
            default: {
                // Kinds 1, 3 and those above 4 use AbstractCollection.contains, which walks
                // iterator() and matches with equals, allowing null.
                return super.contains(object);
            }
            case 0: {
                // Checks each key's value collection in turn and stops at the first one that holds
                // the object. For example, with {a=[1,2], b=[3]}, contains(3) checks a's values,
                // then b's, and returns true.
                MultimapBase multimap = (MultimapBase)object2;
                Iterator iterator = multimap.backingMap().values().iterator();
                while (iterator.hasNext()) {
                    Collection values = (Collection)iterator.next();
                    if (!values.contains(object)) continue;
                    return true;
                }
                return false;
            }
            case 2: {
                AbstractMap abstractMap = (AbstractMap)object2;
                return abstractMap.containsValue(object);
            }
            case 4:
        }
        // Kind 4 asks the MapView directly through containsValue, with no iteration here.
        MapView mapView = (MapView)object2;
        return mapView.containsValue(object);
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            default: {
                // Kinds 0, 1, 3 and those above 4 use AbstractCollection's test, which is size()
                // == 0.
                return super.isEmpty();
            }
            case 2: {
                AbstractMap abstractMap = (AbstractMap)this.delegate;
                return abstractMap.isEmpty();
            }
            case 4:
        }
        MapView mapView = (MapView)this.delegate;
        return mapView.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        Object object = this.delegate;
        switch (kind) {
            default: {
                // Kinds above 3 wrap the MapView's entry iterator so that only values come out.
                Iterator entries = ((MapView)object).entrySet().iterator();
                return new ViewValueIterator(entries);
            }
            case 0: {
                MultimapBase multimap = (MultimapBase)object;
                return new MultimapValueIterator(multimap);
            }
            case 1: {
                SmallHashMap smallMap = (SmallHashMap)object;
                // Uses the values iterator of the map SmallHashMap reports when there is one;
                // otherwise it uses a SmallHashMapIterator over the SmallHashMap itself. Kind 3
                // below follows the same pattern for CompactArrayMap.
                Map map = smallMap.delegateOrNull();
                return map != null ? map.values().iterator() : new SmallHashMapIterator(smallMap, 2);
            }
            case 2: {
                Iterator entries = ((AbstractMap)object).entrySet().iterator();
                return new EntryValueIterator(entries);
            }
            case 3:
        }
        CompactArrayMap compactMap = (CompactArrayMap)object;
        Map map = compactMap.delegateOrNull();
        return map != null ? map.values().iterator() : new CompactArrayMapIterator(compactMap, 2);
    }

    @Override
    public boolean remove(Object object) {
        int kind = this.kind;
        boolean removed = false;
        Object object2 = this.delegate;
        switch (kind) {
            default: {
                // Kinds other than 2 and 4 rely on AbstractCollection.remove, which finds the
                // first equal value through iterator() and deletes it with Iterator.remove.
                return super.remove(object);
            }
            case 2: {
                Map map = (AbstractMap)object2;
                try {
                    // First tries removal through the value iterator. AbstractCollection throws
                    // UnsupportedOperationException when that iterator cannot remove, and the
                    // catch block then removes by key instead.
                    removed = super.remove(object);
                }
                catch (UnsupportedOperationException e) {
                    // The fallback scans entries for the first value equal to the object
                    // (null-safe through Objects.equal) and removes that key. Only one entry goes:
                    // for {a=1, b=2, c=1}, remove(1) drops whichever of a or c comes first in
                    // iteration order. If nothing matches, the result is false.
                    Iterator iterator = map.entrySet().iterator();
                    Map.Entry entry;
                    do {
                        if (!iterator.hasNext()) {
                            return removed;
                        }
                        entry = (Map.Entry)iterator.next();
                    } while (!Objects.equal(object, entry.getValue()));
                    map.remove(entry.getKey());
                    removed = true;
                }
                return removed;
            }
            case 4:
        }
        // Kind 4 uses the same two-step removal as kind 2, but against the MapView.
        MapView mapView = (MapView)object2;
        try {
            removed = super.remove(object);
        }
        catch (UnsupportedOperationException e) {
            Iterator iterator = mapView.entrySet().iterator();
            Map.Entry entry;
            do {
                if (!iterator.hasNext()) {
                    return removed;
                }
                entry = (Map.Entry)iterator.next();
            } while (!Objects.equal(object, entry.getValue()));
            mapView.remove(entry.getKey());
            removed = true;
        }
        return removed;
    }

    @Override
    public boolean removeAll(Collection collection) {
        int kind = this.kind;
        Object object = this.delegate;
        switch (kind) {
            default: {
                // Outside kinds 2 and 4, removeAll goes only through the value iterator, with no
                // key-based retry.
                return super.removeAll(collection);
            }
            case 2: {
                AbstractMap abstractMap = (AbstractMap)object;
                try {
                    return super.removeAll(collection);
                }
                catch (UnsupportedOperationException unsupportedOperationException) {
                    // The fallback gathers the key of every entry whose value is in the
                    // collection, then removes those keys through the key set. For {a=1, b=2, c=1}
                    // and [1], keys a and c go, b stays, and the result is true.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>)abstractMap.entrySet()) {
                        if (!collection.contains(entry.getValue())) continue;
                        hashSet.add(entry.getKey());
                    }
                    return abstractMap.keySet().removeAll(hashSet);
                }
            }
            case 4:
        }
        MapView mapView = (MapView)object;
        try {
            return super.removeAll(collection);
        }
        catch (UnsupportedOperationException unsupportedOperationException) {
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>)mapView.entrySet()) {
                if (!collection.contains(entry.getValue())) continue;
                hashSet.add(entry.getKey());
            }
            // Here the keys are removed through the owner's key collection, not through the
            // MapView's own entries.
            return ((KeyedContainer)mapView.owner).keys().removeAll(hashSet);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        int kind = this.kind;
        Object object = this.delegate;
        switch (kind) {
            default: {
                return super.retainAll(collection);
            }
            case 2: {
                AbstractMap abstractMap = (AbstractMap)object;
                try {
                    return super.retainAll(collection);
                }
                catch (UnsupportedOperationException unsupportedOperationException) {
                    // The fallback keeps exactly the keys whose values are in the collection. For
                    // {a=1, b=2} and [1], a is kept, b is removed, and the key set's retainAll
                    // reports that something changed.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>)abstractMap.entrySet()) {
                        if (!collection.contains(entry.getValue())) continue;
                        hashSet.add(entry.getKey());
                    }
                    return abstractMap.keySet().retainAll(hashSet);
                }
            }
            case 4:
        }
        MapView mapView = (MapView)object;
        try {
            return super.retainAll(collection);
        }
        catch (UnsupportedOperationException unsupportedOperationException) {
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>)mapView.entrySet()) {
                if (!collection.contains(entry.getValue())) continue;
                hashSet.add(entry.getKey());
            }
            // Same key-based retain as kind 2, applied through the MapView owner's key collection.
            return ((KeyedContainer)mapView.owner).keys().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        int kind = this.kind;
        Object object = this.delegate;
        switch (kind) {
            default: {
                // For a MapView, the count comes from its backing container's size.
                return ((MapView)object).backing.size();
            }
            case 1: {
                SmallHashMap smallMap = (SmallHashMap)object;
                return smallMap.size();
            }
            case 2: {
                AbstractMap abstractMap = (AbstractMap)object;
                return abstractMap.size();
            }
            case 3: {
                CompactArrayMap compactMap = (CompactArrayMap)object;
                return compactMap.size();
            }
            case 0:
        }
        MultimapBase multimap = (MultimapBase)object;
        // For a multimap, size is the cached totalSize of all values, not the number of keys. For
        // example, {a=[1,2], b=[3]} gives 3.
        return multimap.totalSize;
    }

    /**
     * Both constructors only store kind and delegate; they differ only in the declared type of the
     * delegate parameter.
     */
    public DelegatingCollectionView(int kind, Serializable delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public DelegatingCollectionView(AbstractMap delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
