/*
 * Switch table indexed by ReadableType ordinal. Number maps to 1, String maps to 2, and every
 * other type maps to 0. If one of these constants is missing at runtime, it is skipped instead of
 * failing.
 */
package unnamed;

import com.facebook.react.bridge.ReadableType;

public abstract class ReadableTypeOrdinals {
    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        int[] ordinals = new int[ReadableType.values().length];
        try {
            ordinals[ReadableType.Number.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[ReadableType.String.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$facebook$react$bridge$ReadableType = ordinals;
    }
}
