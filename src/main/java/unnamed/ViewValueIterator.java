package unnamed;

import java.util.Iterator;

/** The values of a MapView's entries. */
public final class ViewValueIterator extends EntryValueIterator {
    public ViewValueIterator(Iterator entries) {
        super(entries);
    }
}
