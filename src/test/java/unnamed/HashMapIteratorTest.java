/*
 * Tests HashMapIterator over a TrieMapBuilder. A walk that removes every other key must still
 * visit each key exactly once and leave the map with just the kept keys. The iterator must fail
 * fast after an outside change and check the order of next and remove calls. keys builds each
 * iterator with eight fresh TrieNodeCursor objects as its path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

import org.junit.Test;

public class HashMapIteratorTest {
    /** Keys with one hash, so they end in a collision node past the last level. */
    static final class Colliding {
        final int id;

        Colliding(int id) {
            this.id = id;
        }

        @Override
        public int hashCode() {
            // A constant hash sends every Colliding key to the same slot, while equality still
            // goes by id.
            return 42;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Colliding && ((Colliding) o).id == id;
        }
    }

    static HashMapIterator keys(TrieMapBuilder map) {
        TrieNodeCursor[] path = new TrieNodeCursor[8];
        for (int i = 0; i < path.length; i++) {
            path[i] = new TrieNodeCursor();
        }
        return new HashMapIterator(map, path);
    }

    @Test
    public void removingThroughTheIteratorVisitsEveryKeyOnce() {
        TrieMapBuilder map = new TrieMapBuilder();
        Set<Object> all = new HashSet<>();
        // 2000 distinct Integers plus Colliding ids 0 to 4 (i % 5 gives five distinct keys) and
        // then null: 2006 keys in all.
        for (int i = 0; i < 2000; i++) {
            all.add(i);
            all.add(new Colliding(i % 5));
        }
        // The null key is included so iterating over and removing a null key are covered too.
        all.add(null);
        for (Object key : all) {
            map.put(key, String.valueOf(key));
        }
        assertEquals(all.size(), map.size());

        Set<Object> seen = new HashSet<>();
        Set<Object> kept = new HashSet<>();
        HashMapIterator it = keys(map);
        int n = 0;
        while (it.hasNext()) {
            Object key = it.next();
            assertTrue(seen.add(key));
            // n++ % 2 removes the keys at positions 0, 2, 4 and keeps the odd ones; removal
            // mid-walk must not make the iterator skip or repeat a key.
            if (n++ % 2 == 0) {
                it.remove();
            } else {
                kept.add(key);
            }
        }
        assertEquals(all, seen);
        // The map must hold exactly the kept keys, and containsKey must agree for every original
        // key.
        assertEquals(kept, map.keySet());
        for (Object key : all) {
            assertEquals(kept.contains(key), map.containsKey(key));
        }
    }

    @Test
    public void failsFastAndChecksItsState() {
        TrieMapBuilder map = new TrieMapBuilder();
        map.put("a", 1);
        map.put("b", 2);
        HashMapIterator it = keys(map);
        // Before any next there is no current key to remove, so remove throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, it::remove);
        it.next();
        // Adding a key after the iterator was made is expected to make its next call throw
        // ConcurrentModificationException.
        map.put("c", 3);
        assertThrows(ConcurrentModificationException.class, it::next);

        // A new iterator sees all three keys; a fourth next throws NoSuchElementException.
        Iterator<?> done = keys(map);
        done.next();
        done.next();
        done.next();
        assertFalse(done.hasNext());
        assertThrows(NoSuchElementException.class, done::next);
    }
}
