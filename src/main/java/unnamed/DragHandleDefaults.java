/*
 * Holds a composable lambda that lays out an empty Box with a semantics modifier built from the
 * text "Drag handle", using the default alignment and casting the composer to UiComposer.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Material3's BottomSheetDefaults.DragHandle: the bar at the top of a sheet. */
public final class DragHandleDefaults {
    public static final Function2 handle = (composer, changed) -> {
        BoxPolicies.Box(SemanticsModifiers.semantics(Modifier.Companion, false, new TextAppender(0, "Drag handle")),
                BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false), null, (UiComposer) composer);
        return Unit.INSTANCE;
    };
}
