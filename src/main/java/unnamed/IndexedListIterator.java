/*
 * Read-only ListIterator over a ReadOnlyList that moves between index 0 and the size captured at
 * construction. position is the index that next returns, and previous steps back before reading.
 * add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends IteratorBase implements ListIterator {
    /**
     * The size is captured once, so later size changes in the list are not reflected by hasNext.
     */
    public final int size;
    public int position;
    public final ReadOnlyList list;

    public IndexedListIterator(ReadOnlyList list, int i) {
        super(4);
        this.list = list;
        int size = list.size();
        // The start index may equal size, which places the iterator after the last element.
        // IndexErrors.propagate throws IndexOutOfBoundsException.
        if (i < 0 || i > size) {
            IndexErrors.propagate(Messages.badElementIndex(i, size, "index"));
            throw null;
        }
        this.size = size;
        this.position = i;
    }

    public final Object elementAt(int i) {
        return list.get(i);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.IteratorBase, java.util.Iterator
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override // unnamed.IteratorBase, java.util.Iterator
    public final Object next() {
        // Past the end, FailureReporter.logUnreachable throws NoSuchElementException.
        if (hasNext()) {
            // Post-increment returns the element at the current position and then advances. For
            // example, from position 2 with size 3, next returns element 2 and hasNext becomes
            // false.
            return elementAt(this.position++);
        }
        FailureReporter.logUnreachable();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.position;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            // The position is decremented before reading, so next followed by previous returns the
            // same element.
            this.position--;
            return elementAt(this.position);
        }
        FailureReporter.logUnreachable();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // This gives -1 at the start of the list and equals nextIndex minus one everywhere else.
        return this.position - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
