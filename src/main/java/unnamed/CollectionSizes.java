package unnamed;

import java.util.Collection;

/** The size of an iterable when it is a collection, else the given default. */
public final class CollectionSizes {
    public static int sizeOrDefault(Iterable items, int size) {
        return items instanceof Collection ? ((Collection) items).size() : size;
    }
}
