/*
 * Holds one mutable ArrayList, empty at creation, which callers fill directly through the public
 * field.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items = new ArrayList<>();
}
