package unnamed;

import java.util.Iterator;

/** Base of the read-only iterators: remove is refused. The kind tells the merged iterator classes apart. */
public abstract class IteratorBase implements Iterator {
    public final int kind;

    protected IteratorBase(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
