package unnamed;

import java.util.Iterator;
import java.util.Map;

/** The values of a map's entries; removing one removes its entry. */
public class EntryValueIterator implements Iterator {
    private final Iterator entries;

    public EntryValueIterator(Iterator entries) {
        this.entries = entries;
    }

    @Override
    public final boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public final Object next() {
        return ((Map.Entry) entries.next()).getValue();
    }

    @Override
    public final void remove() {
        entries.remove();
    }
}
