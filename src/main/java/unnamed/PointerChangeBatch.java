/*
 * Presents an ArrayList of changes as a List and a ChangeList; get and size read straight through
 * to it.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** The pointer changes of one pass, as a ChangeList. */
public final class PointerChangeBatch extends AbstractList implements ChangeList {
    public final ArrayList changes;

    public PointerChangeBatch(ArrayList changes) {
        this.changes = changes;
    }

    @Override
    public Object get(int index) {
        return changes.get(index);
    }

    @Override
    public int size() {
        return changes.size();
    }

    @Override
    public List snapshot() {
        // This is a copy, so later edits to the backing list don't show in the snapshot.
        return new ArrayList(changes);
    }
}
