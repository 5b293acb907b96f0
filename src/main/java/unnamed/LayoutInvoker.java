/*
 * Holds every argument of one LayoutContent.render call except the composer, and replays that call
 * whenever it is invoked with a composer. On each call, the two trailing int values are recomputed
 * from the stored ones through ChangedFlags.updateChangedFlags. The stored fields never change.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LayoutInvoker implements Function2 {
    public final Function2 leadingAction;
    public final Function2 trailingAction;
    public final Function2 startAction;
    public final Function2 endAction;

    public final int heightHint;
    public final LayoutTarget target;

    public final LayoutDispatcher dispatcher;

    public final FloatMetrics frameCallback;
    public final LayoutMeasurer measurer;

    public final ContentLambda parentScope;

    public final boolean verticalFlag;

    public final LayoutSpec layoutSpec;

    public final boolean animated;
    public final Function0 onComplete;
    public final int widthHint;

    /**
     * Stores its arguments as given, without any checks.
     */
    public LayoutInvoker(boolean animated, Function0 onComplete, ContentLambda parentScope, LayoutTarget target, Function2 leadingAction, Function2 trailingAction, Function2 startAction, Function2 endAction, boolean verticalFlag, LayoutSpec layoutSpec, LayoutMeasurer measurer, LayoutDispatcher dispatcher, FloatMetrics frameCallback, int widthHint, int heightHint) {
        this.animated = animated;
        this.onComplete = onComplete;
        this.parentScope = parentScope;
        this.target = target;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.startAction = startAction;
        this.endAction = endAction;
        this.verticalFlag = verticalFlag;
        this.layoutSpec = layoutSpec;
        this.measurer = measurer;
        this.dispatcher = dispatcher;
        this.frameCallback = frameCallback;
        this.widthHint = widthHint;
        this.heightHint = heightHint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a UiComposer and the second an Integer, or the casts throw
        // ClassCastException.
        UiComposer composerState = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on only for the stored widthHint before the update; for example, 6
        // becomes 7, and 7 stays 7. heightHint is updated exactly as stored. The Integer argument
        // is unboxed, but its value is not used.
        int widthHint = ChangedFlags.updateChangedFlags(this.widthHint | 1);
        int heightHint = ChangedFlags.updateChangedFlags(this.heightHint);
        LayoutContent.render(animated, onComplete, parentScope, target, leadingAction, trailingAction, startAction, endAction, verticalFlag, layoutSpec, measurer, dispatcher, frameCallback, composerState, widthHint, heightHint);
        return Unit.INSTANCE;
    }
}
