/*
 * Maps keys to values, comparing keys with Objects.equals so a null key works, in two parallel
 * arrays that are scanned linearly. The ninth distinct key moves every entry into a LinkedHashMap,
 * which keeps insertion order, and from then on each call goes to it. Calling clear drops the
 * delegate and returns the map to the arrays. entrySet and SmallHashMapIterator read the arrays
 * and the size field directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A map kept in two arrays, in insertion order, while it is small; past SMALL_SIZE entries they
 * move, in order, to a LinkedHashMap delegate (delegateOrNull) until it is cleared.
 */
public class SmallHashMap extends AbstractMap implements Serializable {
    static final int SMALL_SIZE = 8;
    Object[] keys = new Object[SMALL_SIZE];
    Object[] values = new Object[SMALL_SIZE];
    /**
     * Count of entries held in the arrays; zero while the delegate holds them.
     */
    int size;
    private Map delegate;

    public final Map delegateOrNull() {
        return delegate;
    }

    private int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int size() {
        return delegate != null ? delegate.size() : size;
    }

    @Override
    public final Object put(Object key, Object value) {
        if (delegate == null) {
            int i = indexOf(key);
            if (i >= 0) {
                Object previous = values[i];
                values[i] = value;
                return previous;
            }
            // Example: with eight entries held, a new key fails this test, so the eight are copied
            // in order into the delegate and the arrays are emptied. The new key then goes in
            // last.
            if (size < SMALL_SIZE) {
                keys[size] = key;
                values[size++] = value;
                return null;
            }
            delegate = new LinkedHashMap();
            for (i = 0; i < size; i++) {
                delegate.put(keys[i], values[i]);
            }
            clearArrays();
        }
        return delegate.put(key, value);
    }

    final void removeAt(int index) {
        // Shifts the later entries down one place to keep insertion order, and nulls the freed
        // last slot so it holds no reference.
        System.arraycopy(keys, index + 1, keys, index, size - index - 1);
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        keys[size] = null;
        values[size] = null;
    }

    private void clearArrays() {
        for (int i = 0; i < size; i++) {
            keys[i] = null;
            values[i] = null;
        }
        size = 0;
    }

    @Override
    public final void clear() {
        delegate = null;
        clearArrays();
    }

    @Override
    public final Set entrySet() {
        if (delegate != null) {
            return delegate.entrySet();
        }
        // Array view of the entries. Its iterator's remove goes through removeAt, and
        // AbstractMap's own remove relies on that iterator.
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new SmallHashMapIterator(SmallHashMap.this, 1);
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Override
    public Collection values() {
        return new DelegatingCollectionView(this, 1);
    }
}
