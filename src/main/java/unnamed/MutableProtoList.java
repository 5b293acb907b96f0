/*
 * Keeps a protobuf repeated field in an array whose first size slots hold the elements. Changes
 * call ensureMutable first, so a list made with the flag off, such as EMPTY, rejects them.
 * mutableCopyWithCapacity returns a mutable copy that can be changed instead.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

/** An array-backed repeated field (protobuf's ProtobufArrayList): it grows and is read by index. */
public final class MutableProtoList extends MutableFlagList implements EntryList, RandomAccess {
    public static final MutableProtoList EMPTY = new MutableProtoList(new Object[0], 0, false);
    public Object[] array;
    public int size;

    public MutableProtoList(Object[] array, int size, boolean mutable) {
        super(mutable);
        this.array = array;
        this.size = size;
    }

    public MutableProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below size would cut off elements; copyOf fills any extra slots with null.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new MutableProtoList(Arrays.copyOf(array, capacity), size, true);
    }

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(IndexMessages.format(size, index, (byte) 13, "Index:", ", Size:"));
        }
        // Grows only when every slot is full; Helpers.growCapacity picks the new length.
        if (size == array.length) {
            array = Arrays.copyOf(array, Helpers.growCapacity(array.length, 3, 2, 1, 10));
        }
        // Shifts elements index to size-1 one place right; for size 3 and index 1, elements 1 and
        // 2 move to 2 and 3.
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = element;
        size++;
        // Bumping modCount lets AbstractList's iterators detect the change.
        modCount++;
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    private void checkIndex(int index) {
        // Checks against size rather than array length, so spare capacity slots are never read.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(IndexMessages.format(size, index, (byte) 13, "Index:", ", Size:"));
        }
    }
}
