/*
 * Read-only list over the first length slots of a backing array that starts at index 0. The array
 * is stored as given, not copied, so later writes to it show through. get checks the index against
 * length rather than the array size, and it throws on a null slot.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class ImmutableObjectList extends BaseImmutableList {
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);
    public final transient Object[] array;
    public final transient int length;

    public ImmutableObjectList(int length, Object[] array) {
        super(1);
        this.array = array;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(Object[] dest) {
        // dest must have at least length slots; the return value is the number of elements copied.
        int i = this.length;
        System.arraycopy(this.array, 0, dest, 0, i);
        return i;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length);
        Object obj = this.array[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
