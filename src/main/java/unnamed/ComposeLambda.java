/*
 * Packs the arguments of one of two composable calls into a Function2 so the call can be run again
 * later with a composer and a changed value. The constructor used sets mode: the first constructor
 * stores a confirm dialog's two callbacks, text resource id and message and sets mode 0, and the
 * second stores a feedback input's type, state, text and key and sets mode 1. invoke casts the
 * shared primary, secondary, scope and flags fields back to the types of that mode. It then
 * forwards them, with the stored default bits, to ConfirmDialogs.confirmDialog or
 * FeedbackInputs.feedbackInput.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    /**
     * Holds the confirm text resource id in mode 0 and the key in mode 1.
     */
    public final int flags;
    public final Object primary;
    public final Object secondary;
    /**
     * Holds the TextSource message in mode 0 and the FeedbackText in mode 1.
     */
    public final Object scope;
    public final int changedBits;
    public final int defaultBits;
    public final int mode;

    public ComposeLambda(Function0<Unit> onDismiss, Function0<Unit> onConfirm, int confirmTextResId, TextSource message, int changed, int defaultBits) {
        mode = 0;
        primary = onDismiss;
        secondary = onConfirm;
        flags = confirmTextResId;
        scope = message;
        changedBits = changed;
        this.defaultBits = defaultBits;
    }

    public ComposeLambda(FeedbackType gkFeedbackType, InputState inputState, FeedbackText text, int key, int changedBits, int defaultBits) {
        mode = 1;
        primary = gkFeedbackType;
        secondary = inputState;
        scope = text;
        flags = key;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Mode 0 is the confirm dialog; every other mode value takes the feedback input path.
        switch (this.mode) {
            case 0:
                Function0 onDismiss = (Function0) primary;
                Function0 onConfirm = (Function0) secondary;
                TextSource message = (TextSource) scope;
                UiComposer composer2 = (UiComposer) composer;
                ((Integer) changed).getClass();
                // The changed argument is only cast to Integer, so anything else throws
                // ClassCastException, but its value is not read. The flags come from the stored
                // bits with the low bit set, e.g. changedBits 6 gives 6 | 1 = 7 before
                // ChangedFlags.updateChangedFlags.
                int changedInt = ChangedFlags.updateChangedFlags(changedBits | 1);
                ConfirmDialogs.confirmDialog(onDismiss, onConfirm, flags, message, composer2, changedInt, defaultBits);
                return Unit.INSTANCE;
            default:
                FeedbackType gkFeedbackType = (FeedbackType) primary;
                InputState inputState = (InputState) secondary;
                FeedbackText text = (FeedbackText) scope;
                UiComposer composer3 = (UiComposer) composer;
                ((Integer) changed).getClass();
                int changedInt2 = ChangedFlags.updateChangedFlags(changedBits | 1);
                FeedbackInputs.feedbackInput(gkFeedbackType, inputState, text, flags, composer3, changedInt2, defaultBits);
                return Unit.INSTANCE;
        }
    }
}
