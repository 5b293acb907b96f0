package unnamed;

import java.util.ArrayList;

/** Collects items in order; build() gives them as an ItemList. */
public final class ItemListBuilder {
    private final ArrayList<Object> items;

    public ItemListBuilder(int capacity) {
        items = new ArrayList<>(capacity);
    }

    public ItemListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ItemList build() {
        ItemList list = new ItemList();
        list.items.addAll(items);
        return list;
    }
}
