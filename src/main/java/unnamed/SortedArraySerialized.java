/*
 * Serialized form of a sorted array that holds its comparator and elements. On deserialization,
 * readResolve rebuilds the collection, so readers receive the built object instead of this holder.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class SortedArraySerialized implements Serializable {
    private static final long serialVersionUID = 0L;

    public final Comparator<Object> comparator;

    public final Object[] elements;

    public SortedArraySerialized(Comparator<Object> comparator, Object[] objArr) {
        this.comparator = comparator;
        this.elements = objArr;
    }

    /**
     * Java serialization calls this after reading the fields, and the builder sorts the elements
     * again with the stored comparator.
     */
    public Object readResolve() {
        SortedArrayBuilder sortedArrayBuilder = new SortedArrayBuilder(this.comparator);
        sortedArrayBuilder.addAll(this.elements);
        return sortedArrayBuilder.build();
    }
}
