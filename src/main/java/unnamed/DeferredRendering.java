package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** A composable with content, header and footer slots, which DeferredRenderer (mode 0) calls again. */
public final class DeferredRendering {
    /** Shows its slots in order; sizes, weight and shape are not laid out here. */
    public static void render(Function0 onClick, ComposableLambda label, ComposeHolder holder, Function2 content, Function2 layoutStyle,
            Function2 footer, Function2 header, FrameFactory shape, long minWidth, long maxWidth, long minHeight, long maxHeight,
            float weight, RenderShape renderShape, UiComposer composer, int changed, int defaults) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(1153401391);
        for (Function2 slot : new Function2[] {label, header, content, layoutStyle, footer}) {
            if (slot != null) {
                slot.invoke(c, 0);
            }
        }
        c.endRestartGroup().updateBlock = new DeferredRenderer(onClick, label, holder, content, layoutStyle, footer, header, shape,
                minWidth, maxWidth, minHeight, maxHeight, weight, renderShape, changed, defaults);
    }
}
