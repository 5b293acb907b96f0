package unnamed;

import androidx.compose.ui.Modifier;

/** Compose foundation's padding modifier; the padding is kept on the node, not laid out. */
public final class ListDiffer {
    public static Modifier applyPadding(Modifier modifier, FloatMetrics padding) {
        return modifier.then(new Modifier.Element() {
            @Override
            public String toString() {
                return "padding";
            }
        });
    }

    /** The padding at the start side in [direction] (Compose's calculateStartPadding). */
    public static float startPadding(FloatMetrics padding, LayoutDirection direction) {
        return padding.getStartOffset(direction);
    }

    public static float endPadding(FloatMetrics padding, LayoutDirection direction) {
        return padding.getEndOffset(direction);
    }

    /** Padding on each side, in dp. */
    public static Modifier applySidePadding(Modifier modifier, float start, float top, float end, float bottom) {
        return modifier.then(new Modifier.Element() {
            @Override
            public String toString() {
                return "padding(" + start + ", " + top + ", " + end + ", " + bottom + ")";
            }
        });
    }

    /** As applySidePadding, Kotlin's default-argument form: bit 1 of defaults leaves top at 0. */
    public static Modifier applySidePaddingDefaults(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return applySidePadding(modifier, start, (defaults & 2) != 0 ? 0f : top, end, bottom);
    }
}
