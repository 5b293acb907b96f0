/*
 * Holds two separate static helpers. createPrimitiveSet requires a valid primary key, then builds
 * a primitive for each enabled keyset entry and groups those primitives by output prefix. It
 * validates the keyset and returns the primary's primitive together with a prefix index.
 * selectIndexedItems finds the last selected index not after startOffset. It takes that item from
 * the list or makes it with the factory, places it so it ends no later than where the first other
 * selected item starts, and returns the placed items.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import androidx.collection.IntList;
import androidx.collection.IntListKt;
import androidx.collection.MutableIntList;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class KeysetUtil {

    public static final byte[] EMPTY_BYTES = new byte[0];

    public static PrimitiveCollection createPrimitiveSet(KeysetView keyset, PrimitiveBuilder builder) throws GeneralSecurityException {
        // Without a valid primary, fail is called; if fail returns, the method returns null.
        if (KeysetChecks.hasValidPrimary(keyset)) {
            HashMap prefixMap = new HashMap();

            for(int i = 0; i < keyset.entries.size(); ++i) {
                KeysetEntry entry = keyset.entryAt(i);
                // Entries with any status other than ENABLED get no primitive and no map entry.
                if (entry.status.equals(EntryStatus.ENABLED)) {
                    KeyMaterial key = entry.key();
                    PrefixBytes prefix;
                    // Only PrefixedKey and LegacyKey supply a prefix. Any other key class throws
                    // GeneralSecurityException naming that class and its parameters.
                    if (key instanceof PrefixedKey) {
                        prefix = ((PrefixedKey) key).outputPrefix();
                    } else {
                        if (!(key instanceof LegacyKey)) {
                            throw new GeneralSecurityException(StringPrefixer.concat("Cannot get output prefix for key of class ", key.getClass().getName(), " with parameters ", String.valueOf(key.parameters())));
                        }

                        prefix = ((LegacyKey) key).outputPrefix();
                    }

                    // The builder runs once per enabled entry and once more for the primary below,
                    // so the primary's primitive is built twice.
                    KeyedPrimitive primitive = new KeyedPrimitive((CryptoPrimitive) builder.build(entry), entry.id);
                    byte[] prefixBytes = prefix.bytes;
                    // Prefixes must be 0 or 5 bytes long; any other length goes to fail and
                    // returns null.
                    if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                        ErrorHandler.fail("PrefixMap only supports 0 and 5 byte prefixes");
                        return null;
                    }

                    List list;
                    // Entries that share a prefix are appended to one list in keyset order, so
                    // duplicate prefixes keep every primitive.
                    if (prefixMap.containsKey(prefix)) {
                        list = (List) prefixMap.get(prefix);
                    } else {
                        list = new ArrayList();
                        prefixMap.put(prefix, list);
                    }

                    list.add(primitive);
                }
            }

            // Validation runs only after the builder has run for every enabled entry.
            keyset.validate();

            return new PrimitiveCollection(new KeyedPrimitive((CryptoPrimitive) builder.build(keyset.primaryEntry()), keyset.primaryEntry().id), new PrefixIndex(prefixMap));
        } else {
            ErrorHandler.fail("keyset doesn't contain a valid primary key");
            return null;
        }
    }

    public static final List selectIndexedItems(LayoutInfo layout,
                                              int startOffset,
                                              int endOffset,
                                              ArrayList<PositionedItem> items,
                                              IntList selection,
                                              int maxWindowIndices,
                                              int chunkSize,
                                              int chunkOverlap,
                                              boolean isHorizontal,
                                              Function1<? super Integer, ? extends PositionedItem> indicesItemFactory) {
        // A null layout, an empty item list or an empty selection each return the empty list
        // before any work.
        if (layout == null) return EmptyListValue.INSTANCE;
        if (items.isEmpty()) return EmptyListValue.INSTANCE;
        if (selection.getSize() == 0) return EmptyListValue.INSTANCE;

        // Last selected index that does not come after startOffset
        IntList allIndices;
        // A negative span (endOffset < startOffset) leaves no caret, so nothing is placed.
        if (endOffset - startOffset >= 0 && selection.getSize() != 0) {
            int caret = -1;
            int from = 0;
            int count = selection.getSize();
            IntRange range = RangesKt.until(from, count);
            int position = range.getFirst();
            int last = range.getLast();
            // Scans the selection in stored order, keeping the last value not greater than
            // startOffset and stopping at the first value above it. For selection [2, 5, 9] and
            // startOffset 6, the caret is 5. If the first value already exceeds startOffset, the
            // caret stays -1 and the list is empty.
            if(position <= last)
                for(; true; ++position) {
                    int candidate = selection.get(position);
                    if(candidate > startOffset)
                        break;
                    caret = selection.get(position);
                    if(position == last)
                        break;

                }
            if(caret == -1) {
                allIndices = IntListKt.emptyIntList();
            }
            else {
                MutableIntList caretIndex = new MutableIntList(1);
                caretIndex.add(caret);
                allIndices = caretIndex;
            }
        }
        else {
            allIndices = IntListKt.emptyIntList();
        }

        ArrayList<PositionedItem> result = new ArrayList<>();
        // items whose index is selected
        ArrayList<PositionedItem> selected = new ArrayList(items.size());
        // For each item, a linear scan of the selection decides membership, so the cost is items
        // times selection size. Order follows the item list.
        for(PositionedItem item : items){
            int index = item.getIndex();

            int i = 0;
            int count = selection.getSize();
            boolean found = false;
            while(i < count) {
                if(selection.content[i] == index) {
                    found = true;
                    break;
                }
                ++i;
            }
            if(found)
                selected.add(item);

        }
        // allIndices holds at most one index, so at most one item is placed and returned.
        for(int n = 0; n < allIndices.getSize(); n++){
            int j = allIndices.content[n];
            // Finds the list position of the first item whose index equals j, or -1 if there is
            // none.
            Iterator iterator = items.iterator();
            int i = 0;
            while(true) {
                if(!iterator.hasNext()) {
                    i = -1;
                    break;
                }
                Object candidate = iterator.next();
                if(((PositionedItem)candidate).getIndex() == j) {
                    break;
                }
                ++i;
            }
            int foundAt = i;
            PositionedItem indicesItem;
            if(foundAt == -1) {
                // A missing item is made by the factory; a found one is removed from the caller's
                // list, which this call mutates.
                indicesItem = (PositionedItem)indicesItemFactory.invoke(j);
            }
            else {
                indicesItem = items.remove(foundAt);
            }
            int size = ItemSizes.mainAxisSize(indicesItem, isHorizontal);
            // The offset long holds two ints, x in the high 32 bits and y in the low: horizontal
            // reads x, vertical y. For example (3L << 32) | 7 reads 3 horizontally and 7 vertically.
            int  indicesItemPos = ( foundAt == -1) ? Integer.MIN_VALUE : ((int)((isHorizontal ? indicesItem.getOffset(0) >> 32 : indicesItem.getOffset(0) & 0xFFFFFFFFL)));

            // first selected item with a different index
            PositionedItem selectedItem = null;
            // The removed item can still be in selected, since selected was built before the
            // removal; the index test skips it.
            for (PositionedItem candidate : selected) {
                if (candidate.getIndex() != j) {
                    selectedItem = candidate;
                    break;
                }
            }
            int itemPos =  (selectedItem == null)  ? Integer.MIN_VALUE : ((int)((isHorizontal ?  selectedItem.getOffset(0) >> 32 : selectedItem.getOffset(0) & 0xFFFFFFFFL)));

            // The position is clamped to at least -maxWindowIndices, then to at most itemPos -
            // size so the item ends before the other selected item. With maxWindowIndices 100,
            // size 40 and the other item at 20: offset -150 gives max(-100, -150) = -100, then
            // min(-100, -20) = -100; offset 10 gives min(10, -20) = -20.
            int maxIndices = maxWindowIndices;
            int lowerBound = -maxIndices;
            if(indicesItemPos == Integer.MIN_VALUE) {
                indicesItemPos = lowerBound;
            }
            else {
                indicesItemPos = Math.max(lowerBound, indicesItemPos);
            }

            if(!(itemPos == Integer.MIN_VALUE)) {
                indicesItemPos = Math.min(indicesItemPos, itemPos - size);
            }


            // prepare runs before place, which uses the clamped main-axis position with cross-axis
            // 0 and the chunk values.
            indicesItem.prepare();
            int startOffset_ = indicesItemPos;
            indicesItem.place(startOffset_, 0, chunkSize, chunkOverlap);
            result.add(indicesItem);
        }

        return result;
    }

}
