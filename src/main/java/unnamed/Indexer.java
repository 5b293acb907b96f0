package unnamed;

public interface Indexer {
    /**
     * Returns the position the implementation assigns to obj.
     */
    int indexOf(Object obj);
}
