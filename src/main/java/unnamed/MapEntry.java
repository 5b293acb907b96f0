package unnamed;

import java.util.AbstractMap;
import java.util.Map;

/** An entry of a map that setValue writes back to. */
public final class MapEntry extends AbstractMap.SimpleEntry {
    public final Map map;

    public MapEntry(Map map, Object key, Object value) {
        super(key, value);
        this.map = map;
    }

    // Writes through to the map.
    @Override
    public Object setValue(Object value) {
        this.map.put(getKey(), value);
        return super.setValue(value);
    }
}
