/*
 * Keeps a growable list of primitive longs behind the boxed List API. Values live in array and the
 * live count in size, so the slots past size are spare capacity. Each mutator first calls
 * ensureMutable from the base class, and structural changes increment modCount. Boxed entry points
 * such as add(Object) and get unbox or box and reuse the long-based logic. addAll and equals take
 * fast array paths when the other side is also a LongArrayList, and copyWithCapacity copies the
 * backing array directly.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class LongArrayList extends MutableFlagList implements RandomAccess, LongListMarker, CapacityCopyable {

    /**
     * Shared zero-length backing array, used by EMPTY_LIST and by copyWithCapacity(0) so that
     * empty copies allocate nothing.
     */
    public static final long[] EMPTY_ARRAY;
    public static final LongArrayList EMPTY_LIST;
    public long[] array;
    /**
     * Number of used slots: only array[0..size) holds list elements, and size may be smaller than
     * array.length.
     */
    public int size;

    static {
        EMPTY_ARRAY = new long[0];
        // The shared empty list is built with mutable set to false, so every mutator on it goes
        // through ensureMutable first.
        EMPTY_LIST = new LongArrayList(LongArrayList.EMPTY_ARRAY, 0, false);
    }

    public LongArrayList(long[] array, int size, boolean mutable) {
        super(mutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        // The cast runs before the mutability and bounds checks, so a non-Long element fails at
        // the cast first.
        long value = (long)(((Long)element));
        this.ensureMutable();
        // index == size is allowed and appends at the end; the message is built from size and
        // index and handed to Failures.fail.
        if(index < 0 || index > this.size) {
            String message = IndexMessages.format(this.size, index, ((byte)13), "Index:", ", Size:");
            Failures.fail(message);
            return;
        }
        int nextIndex = index + 1;
        long[] current = this.array;
        int capacity = current.length;
        // With spare room the tail [index, size) shifts right by one in place; for example, with
        // size 3 and index 1, two elements move from slot 1 to slot 2.
        if(this.size < capacity) {
            System.arraycopy(current, index, current, nextIndex, this.size - index);
        }
        else {
            // When the array is full, a larger one is allocated and the prefix and the tail are
            // copied around a gap at index, which leaves that slot free for the new value.
            int newCapacity = Helpers.growCapacity(capacity, 3, 2, 1, 10);
            long[] grown = new long[newCapacity];
            System.arraycopy(this.array, 0, grown, 0, index);
            System.arraycopy(this.array, index, grown, nextIndex, this.size - index);
            this.array = grown;
        }
        this.array[index] = value;
        ++this.size;
        ++this.modCount;
    }

    @Override
    public final boolean addAll(Collection collection) {
        this.ensureMutable();
        collection.getClass();
        // Other collections go through the base class element by element; only a LongArrayList
        // gets the bulk array copy.
        if(!(collection instanceof LongArrayList)) {
            return super.addAll(collection);
        }
        LongArrayList other = (LongArrayList)collection;
        int otherSize = other.size;
        if(otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // The check is written as a subtraction so that it cannot overflow itself: with size
        // Integer.MAX_VALUE - 2 and 3 more elements, 2 < 3 raises the error.
        if(Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        long[] current = this.array;
        // Growth here is exactly to newSize, unlike the growCapacity step used by single adds.
        if(newSize > current.length) {
            this.array = Arrays.copyOf(current, newSize);
        }
        System.arraycopy(other.array, 0, this.array, this.size, other.size);
        this.size = newSize;
        ++this.modCount;
        return true;
    }

    public final void addLong(long value) {
        this.ensureMutable();
        int currentSize = this.size;
        long[] current = this.array;
        int capacity = current.length;
        // The array grows only when size reaches capacity; after that, size indexes the first free
        // slot.
        if(currentSize == capacity) {
            int newCapacity = Helpers.growCapacity(capacity, 3, 2, 1, 10);
            long[] grown = new long[newCapacity];
            System.arraycopy(current, 0, grown, 0, this.size);
            this.array = grown;
        }
        long[] target = this.array;
        int position = this.size;
        this.size = position + 1;
        target[position] = value;
    }

    @Override
    public final boolean contains(Object element) {
        return this.indexOf(element) != -1;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof LongArrayList)) {
            return super.equals(other);
        }
        LongArrayList otherList = (LongArrayList)other;
        if(this.size != otherList.size) {
            return false;
        }
        long[] otherArray = otherList.array;
        // Only the first size slots are compared, so spare capacity never affects equality.
        for(int i = 0; i < this.size; ++i) {
            if(this.array[i] != otherArray[i]) {
                return false;
            }
        }
        return true;
    }

    public final void checkIndex(int index) {
        if(index < 0 || index >= this.size) {
            String message = IndexMessages.format(this.size, index, ((byte)13), "Index:", ", Size:");
            Failures.fail(message);
        }
    }

    @Override
    public final Object get(int index) {
        this.checkIndex(index);
        return this.array[index];
    }

    public final long getLong(int index) {
        this.checkIndex(index);
        return this.array[index];
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for(int i = 0; i < this.size; ++i) {
            byte[] emptyBytes = ByteArrayConstants.EMPTY;
            long value = this.array[i];
            // This is the List.hashCode mix applied to each element's Long hash: for [1, 2] the
            // hash goes 1, then 31 + 1 = 32, then 32 * 31 + 2 = 994.
            hash = (int)(value ^ value >>> 32) + hash * 0x1F;
        }
        return hash;
    }

    @Override
    public final int indexOf(Object element) {
        // Non-Long arguments, including null and boxed Integers, are never found, so contains with
        // an Integer 1 returns false even when 1L is present.
        if(!(element instanceof Long)) {
            return -1;
        }
        long value = (long)(((Long)element));
        int currentSize = this.size;
        for(int i = 0; i < currentSize; ++i) {
            if(this.array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final LongArrayList copyWithCapacity(int capacity) {
        // capacity must hold all current elements. The copy keeps size and is always mutable, and
        // capacity 0, which is possible only when the list is empty, reuses EMPTY_ARRAY.
        if(capacity >= this.size) {
            return new LongArrayList((capacity == 0 ? LongArrayList.EMPTY_ARRAY : Arrays.copyOf(this.array, capacity)), this.size, true);
        }
        Failures.failBadArgument();
        return null;
    }

    @Override
    public final Object remove(int index) {
        this.ensureMutable();
        this.checkIndex(index);
        long[] current = this.array;
        long removed = current[index];
        // Removing the last element needs no shift; otherwise the tail after index moves left by
        // one, and the stale value left past the new size is ignored.
        if(index < this.size - 1) {
            System.arraycopy(current, index + 1, current, index, this.size - index - 1);
        }
        --this.size;
        ++this.modCount;
        return removed;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        this.ensureMutable();
        if(toIndex < fromIndex) {
            Failures.fail("toIndex < fromIndex");
            return;
        }
        long[] current = this.array;
        // Shifts the tail from toIndex down to fromIndex: with size 5, fromIndex 1 and toIndex 3,
        // two elements move from slot 3 to slot 1 and size becomes 3. Only toIndex < fromIndex is
        // checked here; arraycopy throws on out-of-range values.
        System.arraycopy(current, toIndex, current, fromIndex, this.size - toIndex);
        this.size = this.size - (toIndex - fromIndex);
        ++this.modCount;
    }

    @Override
    public final Object set(int index, Object element) {
        long value = (long)(((Long)element));
        // set replaces a value in place and leaves modCount unchanged, since the list structure
        // does not change.
        this.ensureMutable();
        this.checkIndex(index);
        long previous = this.array[index];
        this.array[index] = value;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object element) {
        long value = (long)(((Long)element));
        this.addLong(value);
        return true;
    }
}
