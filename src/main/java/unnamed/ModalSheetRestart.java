/*
 * Keeps a copy of every argument of one ModalSheetContent call and, when invoked, repeats that
 * call on the composer it is given. The composer from the earlier call is not kept, and the second
 * invoke argument is ignored.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ModalSheetContent's restart lambda: calls it again with the arguments of its last run. */
public final class ModalSheetRestart implements Function2 {
    private final Function0 onDismiss;
    private final Modifier modifier;
    private final SheetState sheetState;
    private final float maxWidth;
    private final boolean enableSwipeToDismiss;
    private final SheetShape shape;
    private final long containerColor;
    private final long contentColor;
    private final long scrimColor;
    private final Function2 dragHandle;
    private final Function2 contentInsets;
    private final SheetProperties properties;
    private final ComposableContent sheetContent;
    /**
     * These masks are stored as the first call received them, not as resolved there, so each rerun
     * checks the same slots.
     */
    private final int changed;
    private final int changed1;
    private final int defaults;

    public ModalSheetRestart(Function0 onDismiss, Modifier modifier, SheetState sheetState, float maxWidth,
            boolean enableSwipeToDismiss, SheetShape shape, long containerColor, long contentColor, long scrimColor,
            Function2 dragHandle, Function2 contentInsets, SheetProperties properties, ComposableContent sheetContent,
            int changed, int changed1, int defaults) {
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.maxWidth = maxWidth;
        this.enableSwipeToDismiss = enableSwipeToDismiss;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.scrimColor = scrimColor;
        this.dragHandle = dragHandle;
        this.contentInsets = contentInsets;
        this.properties = properties;
        this.sheetContent = sheetContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Setting bit 0 with changed | 1 makes ModalSheetContent run its body instead of skipping
        // it. When its defaults are still valid, that bit also makes it keep the passed values
        // rather than recomputing them. Both changed masks go through updateChangedFlags, and
        // defaults is passed on as it was.
        ModalSheetUtils.ModalSheetContent(onDismiss, modifier, sheetState, maxWidth, enableSwipeToDismiss, shape, containerColor,
                contentColor, scrimColor, dragHandle, contentInsets, properties, sheetContent, (UiComposer) composer,
                ChangedFlags.updateChangedFlags(changed | 1), ChangedFlags.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }
}
