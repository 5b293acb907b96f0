package unnamed;

import java.util.Map;

import kotlin.jvm.internal.TypeIntrinsics;

/** Casts to mutable collection types. */
public final class MutableCasts {
    public static Map asMutableMap(Object map) {
        return TypeIntrinsics.asMutableMap(map);
    }
}
