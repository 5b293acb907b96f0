/*
 * Drives a sheet state through transitions launched as coroutines in the given scope, with
 * behaviour selected by kind. The three-argument constructor always uses kind 0, and the
 * four-argument constructor supplies any other kind. Only the state read and the
 * confirmValueChange check run synchronously. Some branches chain onDone to the launched job's
 * completion, while kind 0 may call it directly.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class SheetStateAction implements Function0 {
    public final int kind;
    public final SheetState sheetState;
    public final CoroutineScope scope;
    public final Function0 onDone;

    /**
     * This constructor takes the callback before the scope, the opposite order to the
     * four-argument constructor.
     */
    public SheetStateAction(SheetState sheetState, Function0 function0, CoroutineScope coroutineScope) {
        this.kind = 0;
        this.sheetState = sheetState;
        this.onDone = function0;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The branch follows the ordinal of the current value. Ordinal 1 calls onDone
                // immediately without launching anything, ordinal 2 launches transition 2, and any
                // other ordinal launches transition 3.
                int iOrdinal = sheetState.getCurrentValue().ordinal();
                if (iOrdinal == 1) {
                    onDone.invoke();
                } else if (iOrdinal != 2) {
                    CoroutineLauncher.launch(scope, null, null, new SheetTransition(sheetState, null, 3), 3);
                } else {
                    CoroutineLauncher.launch(scope, null, null, new SheetTransition(sheetState, null, 2), 3);
                }
                return Unit.INSTANCE;
            case 1:
                // The sheet is hidden only when confirmValueChange accepts Hidden; otherwise
                // nothing runs and onDone is not called. The completion callback fires when the
                // job finishes, including by cancellation.
                if ((Boolean) sheetState.confirmValueChange.invoke(SheetValue.Hidden)) {
                    CoroutineLauncher.launch(scope, null, null, new SheetTransition(sheetState, null, 6), 3).invokeOnCompletion(new SheetStateCallback(sheetState, onDone, 0));
                }
                return Unit.INSTANCE;
            case 2:
                if ((Boolean) sheetState.confirmValueChange.invoke(SheetValue.Hidden)) {
                    CoroutineLauncher.launch(scope, null, null, new SheetTransition(sheetState, null, 8), 3).invokeOnCompletion(new SheetStateCallback(sheetState, onDone, 2));
                }
                return Unit.INSTANCE;
            default:
                // The default branch serves kind 3 and any kind other than 0 through 2. An
                // expanded sheet with a partially expanded anchor launches transition 9 without
                // onDone. Otherwise transition 10 runs and onDone is chained to its completion.
                if (sheetState.getCurrentValue() == SheetValue.Expanded && sheetState.anchoredState.getAnchors().hasAnchorFor(SheetValue.PartiallyExpanded)) {
                    CoroutineLauncher.launch(scope, null, null, new SheetTransition(sheetState, null, 9), 3);
                } else {
                    CoroutineLauncher.launch(scope, null, null, new SheetTransition(sheetState, null, 10), 3).invokeOnCompletion(new UnitCallback(9, onDone));
                }
                return Unit.INSTANCE;
        }
    }

    public SheetStateAction(SheetState sheetState, CoroutineScope coroutineScope, Function0 function0, int kind) {
        this.kind = kind;
        this.sheetState = sheetState;
        this.scope = coroutineScope;
        this.onDone = function0;
    }
}
