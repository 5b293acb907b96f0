package unnamed;

import java.util.HashMap;

/** The composition locals in effect at a place in the composition (Compose's CompositionLocalMap). */
public final class LocalValueMap extends HashMap<Object, Object> {
}
