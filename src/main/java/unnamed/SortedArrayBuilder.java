package unnamed;

import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

/** Builds an unmodifiable sorted set in the comparator's order, equal elements kept once. */
public final class SortedArrayBuilder {
    private final TreeSet<Object> elements;

    public SortedArrayBuilder(java.util.Comparator<Object> comparator) {
        this.elements = new TreeSet<>(comparator);
    }

    public SortedArrayBuilder addAll(Object[] objArr) {
        Collections.addAll(elements, objArr);
        return this;
    }

    public SortedSet<Object> build() {
        return Collections.unmodifiableSortedSet(new TreeSet<>(elements));
    }
}
