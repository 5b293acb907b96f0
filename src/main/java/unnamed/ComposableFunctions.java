package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/** A styled box, which ComposableInvoker calls again. */
public final class ComposableFunctions {
    /** Emits a Box node with the modifier; style, shape, size and colours are not drawn here. */
    public static void render(Function0 content, Modifier modifier, StyleSpec style, FrameFactory shape, long width, long height,
            ColorSpec colors, ContentLambda padding, UiComposer composer, int flags, int extraFlags) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(-975497545);
        BoxPolicies.Box(modifier, BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false), null, c);
        c.endRestartGroup().updateBlock = new ComposableInvoker(content, modifier, style, shape, width, height, colors, padding, flags,
                extraFlags);
    }
}
