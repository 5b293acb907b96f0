/*
 * Walks a flat array of alternating keys and values, turning each adjacent pair into a MapEntry
 * bound to the owning map; the index advances by two per call.
 */
package unnamed;

public final class PairIterator extends ArrayIterator {
    public final TrieMapBuilder map;

    public PairIterator(TrieMapBuilder trieMap) {
        this.map = trieMap;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i = this.index;
        this.index = i + 2;
        Object[] objArr = this.array;
        return new MapEntry(this.map, objArr[i], objArr[i + 1]);
    }
}
