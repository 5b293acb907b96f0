package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** A layout with four action slots, which LayoutInvoker calls again. */
public final class LayoutContent {
    /** Shows the four action slots in order; measuring and placing them is not done here. */
    public static void render(boolean animated, Function0 onComplete, ContentLambda parentScope, LayoutTarget target,
            Function2 leadingAction, Function2 trailingAction, Function2 startAction, Function2 endAction, boolean verticalFlag,
            LayoutSpec layoutSpec, LayoutMeasurer measurer, LayoutDispatcher dispatcher, FloatMetrics frameCallback,
            UiComposer composer, int widthHint, int heightHint) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(-1119590384);
        for (Function2 action : new Function2[] {leadingAction, trailingAction, startAction, endAction}) {
            if (action != null) {
                action.invoke(c, 0);
            }
        }
        c.endRestartGroup().updateBlock = new LayoutInvoker(animated, onComplete, parentScope, target, leadingAction, trailingAction,
                startAction, endAction, verticalFlag, layoutSpec, measurer, dispatcher, frameCallback, widthHint, heightHint);
    }
}
