/*
 * Each test builds a collection, changes it through a view and then checks the data behind it.
 * Removals, retains and clears made through a values view are expected to reach the backing map.
 * The immutable list's iterator is expected to move both ways while refusing changes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import org.junit.Test;

/** Immutable lists and their iterator, the values views of each map kind, and small values. */
public class CollectionViewsTest {
    @Test
    public void anImmutableListIsReadByIndexAndRefusesChanges() {
        // Only the first 2 array slots are elements; the third lies past the size. So get(2) and
        // listIterator(3) are out of bounds.
        ImmutableObjectList list = new ImmutableObjectList(2, new Object[] {"a", "b", "spare"});
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(list.toArray()));
        // Starting at index 2, the end of the list, previous gives the last element. next gives it
        // again and then runs out.
        ListIterator it = list.listIterator(2);
        assertEquals("b", it.previous());
        assertEquals("b", it.next());
        assertThrows(NoSuchElementException.class, it::next);
        assertThrows(UnsupportedOperationException.class, () -> it.add("c"));
        assertThrows(UnsupportedOperationException.class, () -> it.set("c"));
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(2));
        assertFalse(ImmutableObjectList.EMPTY.iterator().hasNext());
    }

    @Test
    public void multimapValuesKeepItsCount() {
        MultimapBase multimap = new MultimapBase();
        multimap.put("a", 1);
        multimap.put("a", 2);
        multimap.put("b", 3);
        Collection values = multimap.values();
        assertEquals(3, values.size());
        // Removing 3 through the values view empties b's only collection, so b leaves the backing
        // map as well.
        assertTrue(values.remove(3));
        assertEquals(List.of("a"), List.copyOf(multimap.backingMap().keySet()));

        // The map view's values are the value collections; removing one removes its key.
        Collection collections = multimap.asMap().values();
        assertTrue(collections.contains(List.of(1, 2)));
        // Removing the collection [1, 2] drops key a. That leaves the flat values view empty and
        // the total count at 0.
        assertTrue(collections.removeAll(List.of(List.of(1, 2))));
        assertTrue(values.isEmpty());
        assertEquals(0, multimap.totalSize);
    }

    @Test
    public void smallMapValuesFollowItsArraysThenItsDelegate() {
        // Both map kinds run the same steps. After ten more puts delegateOrNull is non-null, yet
        // the values view taken earlier still sees all 11 values.
        for (SmallHashMap map : new SmallHashMap[] {new SmallHashMap(), new CompactArrayMap()}) {
            map.put("a", 1);
            map.put("b", 2);
            Collection values = map.values();
            assertTrue(values.remove(1));
            assertEquals(List.of(2), List.copyOf(values));
            for (int i = 0; i < 10; i++) {
                map.put("k" + i, i);
            }
            assertNotNull(map.delegateOrNull());
            assertEquals(11, values.size());
            // retainAll matches by value: keys b and k2 both hold 2, so both stay, along with k9.
            assertTrue(values.retainAll(List.of(2, 9)));
            assertEquals(Map.of("b", 2, "k2", 2, "k9", 9), new HashMap(map));
            // Clearing through the view empties the map and drops its delegate, so delegateOrNull
            // is null again.
            values.clear();
            assertNull(map.delegateOrNull());
            assertTrue(map.isEmpty());
        }
    }

    @Test
    public void anAbstractMapsValuesRemoveTheirEntries() {
        HashMap map = new HashMap(Map.of("a", 1, "b", 1, "c", 2));
        // Of the values 1, 1 and 2, removeAll of 1 drops both entries that hold 1.
        Collection values = new DelegatingCollectionView(map, 2);
        assertTrue(values.contains(2));
        assertTrue(values.removeAll(List.of(1)));
        assertEquals(Map.of("c", 2), map);
    }

    @Test
    public void falseOrdersBeforeTrueAndValueListsPrintTheirValues() {
        // false compares below true, and equal flags compare as 0.
        assertEquals(-1, new BooleanField(false).compareTo(new BooleanField(true)));
        assertEquals(0, new BooleanField(true).compareTo(new BooleanField(true)));
        assertEquals(7, new BooleanField(true).getTag());

        ValueExpression trivial = () -> true;
        // One trivially true expression makes the list trivially true. Two of them do not.
        assertTrue(new ValueList(List.of(trivial), 1) {}.isTriviallyTrue());
        ValueList two = new ValueList(List.of(trivial, trivial), 1) {};
        assertFalse(two.isTriviallyTrue());
        assertTrue(two.toString().startsWith("values=["));
        assertEquals("", new ValueList(List.of(), 1) {}.toString());
    }
}
