package unnamed;

import java.util.AbstractList;

/** A list that changes only while its mutable flag is set (protobuf's repeated-field lists). */
public abstract class MutableFlagList extends AbstractList<Object> {
    public boolean isMutable;

    protected MutableFlagList(boolean mutable) {
        this.isMutable = mutable;
    }

    public final void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
