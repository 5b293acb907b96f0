package unnamed;

import java.util.Comparator;

/** Orders Expo packages by class name, so they load in the same order on every start. */
public final class PackageOrdering implements Comparator<Object> {
    public final int kind;

    public PackageOrdering(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return a.getClass().getName().compareTo(b.getClass().getName());
    }
}
