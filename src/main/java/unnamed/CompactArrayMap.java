package unnamed;

import java.util.Collection;

/** The compact map of a second library: a SmallHashMap whose values view is kind 3. */
public final class CompactArrayMap extends SmallHashMap {
    @Override
    public Collection values() {
        return new DelegatingCollectionView(this, 3);
    }
}
