/*
 * Wraps a stored call to ActionHandler.run as a two-argument function. Calling invoke casts the
 * first argument to UiComposer, sets bit 0 of the saved flags, passes them through
 * ChangedFlags.updateChangedFlags and returns Unit. Every mode value takes the same path, and the
 * second argument is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that forwards to {@link ActionHandler#run} with updated changed flags.
 */
public final class ActionInvoker implements Function2 {

    public final int mode;
    public final int index;
    public final long token;
    public final int flags;

    /**
     * Parameters come in the order index, flags, mode, token, which is not the order of the
     * fields, so callers must match this signature.
     */
    public ActionInvoker(int index, int flags, int mode, long token) {
        this.mode = mode;
        this.index = index;
        this.token = token;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object token0, Object token1) {
        int composer = this.mode;
        UiComposer composerState;

        switch (composer) {
            case 0: {
                composerState = (UiComposer)token0;
                // OR-ing 1 sets the lowest changed bit before the value is converted.
                int changedFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
                ActionHandler.run(this.index, this.token, composerState, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                composerState = (UiComposer)token0;
                int changedFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
                ActionHandler.run(this.index, this.token, composerState, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
