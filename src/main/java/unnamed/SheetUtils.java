/*
 * ExpandableItem renders through BackdropUtils.Backdrop, choosing expanded or collapsed content
 * from the item state's flag. It uses the same restart-group and skip protocol as Backdrop.
 * putStringListCompat stores a string list in a Bundle that needs an ArrayList.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public abstract class SheetUtils {

    public static final void ExpandableItem(final ExpandableItemState expandableItemState, final Function0 function0, Modifier modifier, UiComposer composerState, final int i) {
        UiComposerImpl composerComposer = (UiComposerImpl) composerState;
        composerComposer.startRestartGroup(-1804211412);
        // Unlike Backdrop, this asks the composer about all three arguments regardless of the
        // caller's bits, recording 4/2, 32/16 and 256/128, and ORs the results into i.
        int i2 = i | (composerComposer.changedInstance(expandableItemState) ? 4 : 2) | (composerComposer.changedInstance(function0) ? 32 : 16) | (composerComposer.changed(modifier) ? 256 : 128);
        // Mask 147 covers bits 128, 16, 2 and 1. A value of 146 means all three arguments were
        // unchanged and bit 1 is clear, and only then, with the composer skipping, is the body
        // skipped.
        if ((i2 & 147) != 146 || !composerComposer.getSkipping()) {
            // Shifting right by 3 and masking with 112 moves the modifier's 256/128 bits into the
            // 32/16 slot that Backdrop reads for its second argument, so 256 becomes 32. Backdrop
            // asks the composer about its first argument itself.
            BackdropUtils.Backdrop(expandableItemState.expanded ? new ExpandedContent(0, null, function0, 15) : new CollapsedContent(0, null, 7), modifier, composerComposer, (i2 >> 3) & 112);
        } else {
            composerComposer.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeT = composerComposer.endRestartGroup();
        if (recomposeScopeT != null) {
            // The update block captures the original i, so a re-run repeats the same change
            // checks.
            recomposeScopeT.updateBlock = new SwitchedLambda(expandableItemState, function0, modifier, i, 11, false);
        }
    }

    public static final void putStringListCompat(Bundle bundle, String str, List<String> list) {
        // The list is copied only when it is not already an ArrayList.
        bundle.putStringArrayList(str, list instanceof ArrayList ? (ArrayList<String>) list : new ArrayList<>(list));
    }
}
