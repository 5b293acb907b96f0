/*
 * Tests several independent pieces on hand-built inputs: moving a group in a slot table writer
 * along with its children, slots and anchors; scanning a scatter set's control words for full
 * slots; counting the lines and items a lazy grid viewport can show; deciding whether more items
 * remain than fit; placing the last selected item before a window; and building a primitive set
 * from a keyset grouped by output prefix. Each test builds its own fixtures, so no state carries
 * between them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.collection.IntListKt;

import java.lang.reflect.Proxy;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/** The slot table's group move, scatter set scans, lazy grid metrics, item limits, sticky items and keysets. */
public class SlotTableAndGridsTest {
    /** root(0) holding A(1), B(2) with its child B1(3), and C(4); A's slot "a", B's "b1" "b2", B1's "b3", C's "c". */
    private static SlotTableWriter table() {
        // Five ints per group. The test reads field 0 as the key and field 2 as the parent; field
        // 3 (5 for the root, 2 for B) matches the group's count with its descendants, and field 4
        // matches the index of its first slot.
        int[] groups = {
            100, 0, -1, 5, 0,
            1, 0, 0, 1, 0,
            2, 0, 0, 2, 1,
            3, 0, 2, 1, 3,
            4, 0, 0, 1, 4,
        };
        SlotTableWriter writer = new SlotTableWriter(groups, 5, new Object[]{"a", "b1", "b2", "b3", "c"}, 5);
        // The writer stands at A, group 1, with the root as parent; a move brings a later sibling
        // in front of this current group.
        writer.currentGroup = 1;
        writer.parent = 0;
        return writer;
    }

    private static int field(SlotTableWriter writer, int group, int field) {
        // Maps a group index to its address first, then steps five ints per group to the wanted
        // field.
        return writer.groups[writer.groupIndexToAddress(group) * 5 + field];
    }

    @Test
    public void movingAGroupBringsItsChildrenSlotsAndAnchorsAheadOfTheCurrentOne() {
        SlotTableWriter writer = table();
        // An anchor on B1 shows whether anchors are renumbered along with the moved groups.
        SlotAnchor b1 = new SlotAnchor(3);
        writer.anchors.add(b1);
        // Argument 1 picks the sibling one after the current group, so B, with B1, moves in front
        // of A.
        GroupMover.INSTANCE.execute(new OperationArgs(new int[]{1}, new Object[0]), null, writer, null, null);

        int[] keys = new int[5];
        int[] parents = new int[5];
        int[] data = new int[5];
        for (int group = 0; group < 5; group++) {
            keys[group] = field(writer, group, 0);
            parents[group] = field(writer, group, 2);
            // Slot starts are read through dataIndex rather than from the raw field.
            data[group] = writer.dataIndex(writer.groupIndexToAddress(group), writer.groups);
        }
        // Keys show B and B1 ahead of A; B1's parent follows B to index 1; slot starts run 0, 2,
        // 3, 4 since B now owns b1 and b2 at the front; the anchor on B1 reads 2; the size and
        // current group end stay 5.
        assertArrayEquals(new int[]{100, 2, 3, 1, 4}, keys);
        assertArrayEquals(new int[]{-1, 0, 1, 0, 0}, parents);
        assertArrayEquals(new int[]{0, 0, 2, 3, 4}, data);
        assertEquals(Arrays.asList("b1", "b2", "b3", "a", "c"), Arrays.asList(writer.slots).subList(0, writer.slotsGapStart));
        assertEquals(2, writer.anchorIndex(b1));
        assertEquals(5, writer.getSize());
        assertEquals(5, writer.currentGroupEnd);
    }

    @Test
    public void movingTheGroupWhoseSlotsEndTheTableKeepsTheCurrentGroupsSlots() {
        // root(0) holding A(1) "x", B(2) "y" and C(3) "z" with its child C1(4) "z1" "z2"; C moves ahead of B.
        int[] groups = {100, 0, -1, 5, 0, 1, 0, 0, 1, 0, 2, 0, 0, 1, 1, 3, 0, 0, 2, 2, 4, 0, 3, 1, 3};
        // Here C's slots are the last in the table, and the current group is B at index 2.
        SlotTableWriter writer = new SlotTableWriter(groups, 5, new Object[]{"x", "y", "z", "z1", "z2"}, 5);
        writer.currentGroup = 2;
        writer.parent = 0;
        GroupMover.INSTANCE.execute(new OperationArgs(new int[]{1}, new Object[0]), null, writer, null, null);

        assertEquals(Arrays.asList("x", "z", "z1", "z2", "y"), Arrays.asList(writer.slots).subList(0, writer.slotsGapStart));
        // B, now last, starts its slots at "y"; C and C1 at theirs.
        assertEquals(2, field(writer, 4, 0));
        assertEquals(4, writer.dataIndex(writer.groupIndexToAddress(4), writer.groups));
        assertEquals(2, writer.dataIndex(writer.groupIndexToAddress(3), writer.groups));
    }

    @Test
    public void aMovePastTheLastSiblingOrWhileInsertingFails() {
        // B1 is B's only child: a group two siblings on would lie past B's end.
        SlotTableWriter writer = table();
        // The writer stands at B1 inside B, with B's groups ending at 4, so argument 2 reaches
        // beyond that end.
        writer.currentGroup = 3;
        writer.parent = 2;
        writer.currentGroupEnd = 4;
        assertThrows(IllegalStateException.class,
                () -> GroupMover.INSTANCE.execute(new OperationArgs(new int[]{2}, new Object[0]), null, writer, null, null));
        SlotTableWriter inserting = table();
        // A pending insert count also makes the move throw, even with a valid argument of 1.
        inserting.insertCount = 1;
        assertThrows(IllegalStateException.class,
                () -> GroupMover.INSTANCE.execute(new OperationArgs(new int[]{1}, new Object[0]), null, inserting, null, null));
    }

    @Test
    public void scanYieldsTheElementsOfFullSlotsWithTheirIndex() {
        // Eight control bytes a group, the lowest first: slots 0 and 2 full, 1 empty (0x80), 3 deleted
        // (0xFE), the rest empty; slot 9 full; 15 is the end sentinel (0xFF). The last group has 7
        // slots, and a long after the groups closes the table.
        long first = 0x8080_8080_FE05_8012L;
        long second = 0xFF80_8080_8080_3380L;
        Object[] elements = new Object[16];
        elements[0] = "zero";
        elements[2] = "two";
        elements[3] = "gone";
        elements[9] = "nine";
        // Two control words plus the closing one; the 16 element slots line up with the 16 control
        // bytes of the two words.
        ScatterSetView set = new ScatterSetView(new ScatterSlots(new long[]{first, second, 0x8080_8080_8080_8080L}, elements));
        // The scan writes its current slot into this position object, which the loop reads as
        // index.b after each element.
        ScatterIteratorPosition index = new ScatterIteratorPosition();
        // sequence drives the suspending scan as a coroutine, yielding one element per full slot
        // as the iterator is pulled.
        Sequence<Object> scan = SequencesKt.sequence((scope, continuation) ->
                GroupScannerKt.scan((kotlin.sequences.SequenceScope<Object>) scope, set, index, (kotlin.coroutines.Continuation<Unit>) continuation));
        List<Object> seen = new ArrayList<>();
        List<Integer> at = new ArrayList<>();
        // The lambda adapts the Sequence to Iterable for the for-each loop; each step resumes the
        // scan to the following full slot, so index.b matches the element just yielded.
        for (Object element : (Iterable<Object>) () -> scan.iterator()) {
            seen.add(element);
            at.add(index.b);
        }
        // The deleted slot's element "gone" is skipped even though it is set, and elements come
        // out in slot order.
        assertEquals(Arrays.asList("zero", "two", "nine"), seen);
        assertEquals(Arrays.asList(0, 2, 9), at);
    }

    private static long packed(int high, int low) {
        // Packs two ints into one long, the first in the high 32 bits; the grid tests pass sizes
        // as (width, height), as the horizontal cases show.
        return ((long) high << 32) | low;
    }

    @Test
    public void gridMetricsCountVisibleLinesFromTheLargestItemOfEach() {
        IntStateBase first = new IntStateBase(12);
        LazyGridState state = new LazyGridState(new LazyGridScrollPosition(first));
        // With no layout yet the metrics report 0 lines.
        assertEquals(0, new GridMetrics(state).visibleLineCount());
        // Row 0 is 110 high at most, row 1 100; the item of row -1 is leaving and not counted.
        state.layout = new LazyGridLayoutInfo(40, Arrays.asList(
                new GridItemInfo(0, 0, packed(50, 90), 12), new GridItemInfo(0, 1, packed(50, 110), 13),
                new GridItemInfo(-1, 0, packed(50, 500), 3), new GridItemInfo(1, 0, packed(50, 100), 14)),
                LayoutOrientation.Vertical, packed(300, 1000), 10);
        GridMetrics metrics = new GridMetrics(state);
        // The per-line size is 115: the counted rows' largest items, 110 and 100, average 105,
        // plus spacing 10; 1000 / 115 gives 8 lines.
        assertEquals(1000 / 115, metrics.visibleLineCount());
        // The total item count is the layout's first argument, 40.
        assertEquals(40, metrics.totalItemCount());
        assertTrue(metrics.hasContent());
        // The leaving item 3 of row -1 does not set the first visible index, so it is 12; the last
        // is 14.
        assertEquals(12, metrics.firstVisibleIndex());
        assertEquals(14, metrics.lastVisibleIndex());
        // Horizontally, columns are the lines and widths their sizes: 50 + 10 fits 300 five times.
        state.layout = new LazyGridLayoutInfo(40, state.layout.visibleItems, LayoutOrientation.Horizontal, packed(300, 1000), 10);
        // Horizontal: 300 / (50 + 10) = 5.
        assertEquals(5, metrics.visibleLineCount());
    }

    @Test
    public void gridScrollInfoFitsTheViewportWithTheAverageItem() {
        // The factory returns null and the scroll position reports 7, the index of the first item
        // in the snapshot below.
        GridState state = new GridState((index, constraints, urgent, callback) -> null, new GridScrollPosition(() -> 7));
        GridLayoutInfo info = new GridLayoutInfo(state);
        // Without a snapshot the viewport holds 0 items and nothing is visible.
        assertEquals(0, info.itemsInViewport());
        assertFalse(info.hasVisibleItems());
        // Heights 90, 100 and 80 average 90, plus spacing 10: 1050 high holds 10 of them.
        state.snapshot = new GridLayoutSnapshot(30, Arrays.asList(new GridItem(7, packed(40, 90)), new GridItem(8, packed(40, 100)),
                new GridItem(9, packed(40, 80))), ScrollAxis.Vertical, packed(120, 1050), 10);
        // (90 + 100 + 80) / 3 = 90, plus 10 is 100 per item, and 1050 / 100 = 10.
        assertEquals(10, info.itemsInViewport());
        assertEquals(30, info.itemCount());
        assertTrue(info.hasVisibleItems());
        assertEquals(7, info.firstVisibleIndex());
        assertEquals(9, info.lastVisibleIndex());
        // Horizontally the widths count, and a viewport narrower than one item still holds one.
        state.snapshot = new GridLayoutSnapshot(30, state.snapshot.visibleItems, ScrollAxis.Horizontal, packed(30, 1050), 10);
        // 30 / (40 + 10) is 0 by integer division, raised to the minimum of one item.
        assertEquals(1, info.itemsInViewport());
    }

    /**
     * Runs one emit of the item list to completion under runBlocking and returns what the
     * collector emitted; count reaches the collector wrapped in ItemCount through the
     * ContentPadding supplier.
     */
    private static List<Boolean> collect(float maxSize, int count, List<Item> items) throws InterruptedException {
        List<Boolean> emitted = new ArrayList<>();
        ItemLimitCollector collector = new ItemLimitCollector((value, continuation) -> {
            emitted.add(value);
            return Unit.INSTANCE;
        }, maxSize, new ContentPadding(() -> new ItemCount(count)));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> collector.emit(items, continuation));
        return emitted;
    }

    @Test
    public void itemLimitSaysWhetherMoreItemsRemainThanFit() throws InterruptedException {
        List<Item> items = Arrays.asList(new Item(2, 40), new Item(3, 40), new Item(4, 40), new Item(5, 40));
        // Items are kept while the size before each fits: 0, 40 and 80 do, 120 does not.
        assertEquals(Arrays.asList(true), collect(100f, 10, items));
        // With 5 items, index 4 is the last, so false.
        assertEquals(Arrays.asList(false), collect(100f, 5, items));
        // An empty list still emits one value, true.
        assertEquals(Arrays.asList(true), collect(100f, 1, new ArrayList<>()));
    }

    /** A measured item that records where it is placed. */
    static final class Measured implements PositionedItem {
        final int index;
        final long offset;
        /**
         * MIN_VALUE marks an item that was never placed.
         */
        int placedAt = Integer.MIN_VALUE;
        boolean prepared;

        Measured(int index, long offset) {
            this.index = index;
            this.offset = offset;
        }

        public int getIndex() { return index; }
        /**
         * Every item is 300 wide and 60 high.
         */
        public long getSize() { return packed(300, 60); }
        public long getOffset(int placeable) { return offset; }
        public void prepare() { prepared = true; }
        /**
         * Only the main-axis position is kept.
         */
        public void place(int main, int cross, int width, int height) { placedAt = main; }
    }

    @Test
    public void theLastSelectedItemBeforeTheStartIsPlacedAheadOfTheNextSelectedOne() {
        // Vertical layout, so each offset's low half, 10, 20 and 40, is its main-axis position.
        Measured five = new Measured(5, packed(0, 10));
        Measured six = new Measured(6, packed(0, 20));
        Measured nine = new Measured(9, packed(0, 40));
        ArrayList<PositionedItem> items = new ArrayList<>(Arrays.asList(five, six, nine));
        // A proxy answering null to every call; a method with a primitive return type would throw
        // NullPointerException on that null, so the call under test must not depend on one.
        LayoutInfo layout = (LayoutInfo) Proxy.newProxyInstance(LayoutInfo.class.getClassLoader(), new Class<?>[]{LayoutInfo.class},
                (proxy, method, args) -> null);
        // Selected indices are 2, 5 and 9; with 6 as the start, the last selected one before it is
        // 5, already in items, so it is taken out of items and returned.
        List placed = KeysetUtil.selectIndexedItems(layout, 6, 10, items, IntListKt.intListOf(2, 5, 9), 100, 300, 1000, false,
                index -> new Measured(index, 0));
        assertEquals(Arrays.asList(five), placed);
        assertEquals(Arrays.asList(six, nine), items);
        // Pushed up by item 9, which starts at 40: 60 high, it ends there.
        assertEquals(-20, five.placedAt);
        // It has been prepared as well as placed.
        assertTrue(five.prepared);

        // Not among the items, item 2 comes from the factory and starts at the window's edge;
        // horizontally the offsets' x counts.
        Measured later = new Measured(9, packed(500, 0));
        ArrayList<PositionedItem> row = new ArrayList<>(Arrays.asList(later));
        // Start 3 makes 2 the last selected index before it; 2 is not in the row, so the factory
        // builds it.
        List factory = KeysetUtil.selectIndexedItems(layout, 3, 10, row, IntListKt.intListOf(2, 9), 100, 300, 1000, true,
                index -> new Measured(index, 0));
        // Placed at -100, the negated 100 argument; 300 wide, it ends at 200, short of item 9 at
        // 500, so nothing pushes it.
        assertEquals(-100, ((Measured) factory.get(0)).placedAt);
        assertEquals(2, ((Measured) factory.get(0)).index);
        // A null layout gives an empty result with no factory needed.
        assertTrue(KeysetUtil.selectIndexedItems(null, 6, 10, items, IntListKt.intListOf(5), 100, 300, 1000, false, null).isEmpty());
    }

    /** A key with an output prefix of n bytes, each the key's id. */
    static KeyMaterial prefixed(int id, int n) {
        byte[] bytes = new byte[n];
        Arrays.fill(bytes, (byte) id);
        return new PrefixedKey() {
            public PrefixBytes outputPrefix() { return new PrefixBytes(bytes); }
            public Object parameters() { return "AES" + id; }
        };
    }

    /**
     * Stub primitive; these tests only look at how entries are grouped.
     */
    static final class Cipher implements CryptoPrimitive {
    }

    @Test
    public void keysetEnabledKeysAreGroupedByOutputPrefix() throws GeneralSecurityException {
        // A legacy key with an empty output prefix.
        KeyMaterial legacy = new LegacyKey() {
            public PrefixBytes outputPrefix() { return new PrefixBytes(new byte[0]); }
            public Object parameters() { return "legacy"; }
        };
        // Entries 1 and 4 share this key, and so its five-byte prefix.
        KeyMaterial shared = prefixed(1, 5);
        KeysetView keyset = new KeysetView(Arrays.asList(
                new KeysetEntry(1, EntryStatus.ENABLED, shared), new KeysetEntry(2, EntryStatus.ENABLED, legacy),
                new KeysetEntry(3, EntryStatus.DISABLED, prefixed(3, 5)), new KeysetEntry(4, EntryStatus.ENABLED, shared)), 1);
        PrimitiveCollection set = KeysetUtil.createPrimitiveSet(keyset, entry -> new Cipher());
        assertEquals(1, set.primary.id);
        // PrefixBytes works as a map key by content: a fresh array of five 1s finds the group,
        // whose entries stay in order 1 then 4.
        List<KeyedPrimitive> byShared = set.index.byPrefix.get(new PrefixBytes(new byte[]{1, 1, 1, 1, 1}));
        assertEquals(Arrays.asList(1, 4), Arrays.asList(byShared.get(0).id, byShared.get(1).id));
        assertEquals(2, set.index.byPrefix.get(new PrefixBytes(new byte[0])).get(0).id);
        // Only two prefixes: the disabled entry 3's prefix is left out.
        assertEquals(2, set.index.byPrefix.size());
    }

    @Test
    public void keysetsWithoutAnEnabledPrimaryOrWithBadPrefixesAreRefused() {
        KeysetView disabledPrimary = new KeysetView(Arrays.asList(new KeysetEntry(1, EntryStatus.DISABLED, prefixed(1, 5))), 1);
        // A disabled primary entry is refused with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> KeysetUtil.createPrimitiveSet(disabledPrimary, entry -> new Cipher()));
        KeysetView threeBytes = new KeysetView(Arrays.asList(new KeysetEntry(1, EntryStatus.ENABLED, prefixed(1, 3))), 1);
        // A three-byte prefix is refused too, while the five-byte and empty prefixes above are
        // accepted.
        assertThrows(IllegalStateException.class, () -> KeysetUtil.createPrimitiveSet(threeBytes, entry -> new Cipher()));
        // A KeyMaterial that is neither prefixed nor legacy, with parameters raw.
        KeyMaterial unknown = () -> "raw";
        KeysetView noPrefix = new KeysetView(Arrays.asList(new KeysetEntry(1, EntryStatus.ENABLED, unknown)), 1);
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                () -> KeysetUtil.createPrimitiveSet(noPrefix, entry -> new Cipher()));
        // The message ends with the key's parameters text.
        assertTrue(e.getMessage(), e.getMessage().endsWith(" with parameters raw"));
    }
}
