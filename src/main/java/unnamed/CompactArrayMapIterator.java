package unnamed;

/** A CompactArrayMap's iterator (see SmallHashMapIterator). */
public final class CompactArrayMapIterator extends SmallHashMapIterator {
    public CompactArrayMapIterator(CompactArrayMap map, int kind) {
        super(map, kind);
    }
}
