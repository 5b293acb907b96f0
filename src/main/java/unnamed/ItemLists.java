/*
 * A static entry point that starts an ItemListBuilder with preset capacity.
 */
package unnamed;

/** Makes ItemLists. */
public final class ItemLists {
    private ItemLists() {
    }

    public static ItemListBuilder builderWithCapacity(int capacity) {
        return new ItemListBuilder(capacity);
    }
}
