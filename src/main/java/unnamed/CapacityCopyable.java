package unnamed;

/** A list that makes a mutable copy of itself with room for capacity elements. */
public interface CapacityCopyable {
    CapacityCopyable copyWithCapacity(int capacity);
}
