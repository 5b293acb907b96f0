package unnamed;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;

/** A composable with title, content and action slots, which DeferredRenderer (mode 1) calls again. */
public final class ContentRenderer {
    /** Shows its slots in order; sizes, styles and weight are not laid out here. */
    public static void render(ComposeHolder holder, ContentLambda content, long minWidth, long maxWidth, long minHeight, long maxHeight,
            ComposableLambda title, TextStyle titleStyle, TextStyle textStyle, Function0 onClick, ComposableLambda icon,
            ComposableLambda action, float weight, FloatMetrics padding, UiComposer composer, int changed, int defaults) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(-1293447409);
        for (ComposableLambda slot : new ComposableLambda[] {title, icon, action}) {
            if (slot != null) {
                slot.invoke(c, 0);
            }
        }
        c.endRestartGroup().updateBlock = new DeferredRenderer(holder, content, minWidth, maxWidth, minHeight, maxHeight, title,
                titleStyle, textStyle, onClick, icon, action, weight, padding, changed, defaults);
    }
}
