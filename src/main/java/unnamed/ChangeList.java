/*
 * A raw List extension that adds a single method, snapshot, returning a List.
 */
package unnamed;

import java.util.List;

public interface ChangeList extends List {
    List snapshot();
}
