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
}
