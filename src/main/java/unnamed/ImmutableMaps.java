/*
 * Static helpers build read-only maps of one or two string pairs; an instance is a plain HashMap
 * copy of a given map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableMaps extends HashMap {
    public static Map mapOfOne(String key, String value) {
        Map hashMap = new HashMap(1);
        hashMap.put(key, value);
        return Collections.unmodifiableMap(hashMap);
    }

    /**
     * Equal keys leave a single entry that holds the second value.
     */
    public static Map mapOfTwo(String key, String value, String secondKey, String secondValue) {
        Map hashMap = new HashMap(2);
        hashMap.put(key, value);
        hashMap.put(secondKey, secondValue);
        return Collections.unmodifiableMap(hashMap);
    }

    public ImmutableMaps(Map map) {
        super(map);
    }
}
