package unnamed;

import java.util.AbstractList;

/** The shared empty value of repeated fields. */
public final class EmptyLists {
    public static final EntryList EMPTY = new Empty();

    private static final class Empty extends AbstractList<Object> implements EntryList {
        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException("Empty list");
        }

        @Override
        public int size() {
            return 0;
        }
    }

    private EmptyLists() {
    }
}
