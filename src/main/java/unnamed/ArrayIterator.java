package unnamed;

import java.util.Iterator;

/** Iterates over an array from index. */
public abstract class ArrayIterator implements Iterator {
    public Object[] array = new Object[0];
    public int index;

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }
}
