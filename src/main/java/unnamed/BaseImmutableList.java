package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

/** Base of the immutable lists: every change is refused; iterators go by index (IndexedListIterator). */
public abstract class BaseImmutableList extends AbstractList implements ReadOnlyList, RandomAccess {
    public final int kind;

    protected BaseImmutableList(int kind) {
        this.kind = kind;
    }

    /** Copies the elements to dest from index 0; returns how many. */
    public abstract int copyIntoArray(Object[] dest);

    /** The array holding the elements from internalArrayStart() to internalArrayEnd(), or null. */
    public abstract Object[] internalArray();

    public abstract int internalArrayStart();

    public abstract int internalArrayEnd();

    @Override
    public final Object[] toArray() {
        Object[] internal = internalArray();
        if (internal != null) {
            return Arrays.copyOfRange(internal, internalArrayStart(), internalArrayEnd());
        }
        Object[] result = new Object[size()];
        copyIntoArray(result);
        return result;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new IndexedListIterator(this, index);
    }
}
