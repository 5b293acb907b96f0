/*
 * Builds a composable that fills the available width with a Surface whose content is a remembered
 * lambda wrapping the given ComposeUtils. It also maps single-bit flags to their bit positions.
 * Backdrop follows the Compose restart-group protocol: it records which arguments changed in a
 * bitmask, skips its body when nothing changed and the composer allows skipping, and registers an
 * update block so the runtime can re-run it with the same arguments.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class BackdropUtils {

    public static final Object sentinel = new Object();

    public static final void Backdrop(final ComposeUtils composeUtils, Modifier modifier, UiComposer composerState, final int i) {
        UiComposerImpl composerComposer = (UiComposerImpl) composerState;
        composerComposer.startRestartGroup(-45428996);
        int i2;
        // The 6 mask of i carries the caller's knowledge about composeUtils. When that field is
        // zero, the composer is asked and the result is recorded as 4 for changed or 2 for
        // unchanged. The next check does the same for modifier in the 48 mask, using 32 or 16.
        if ((i & 6) == 0) {
            i2 = (composerComposer.changed(composeUtils) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 = i2 | (composerComposer.changed(modifier) ? 32 : 16);
        }
        // Mask 19 covers bits 16, 2 and 1. A value of 18 means both arguments were reported
        // unchanged and bit 1 is clear. For example, 2 | 16 = 18 skips the body when the composer
        // is also skipping.
        if ((i2 & 19) == 18 && composerComposer.getSkipping()) {
            composerComposer.skipToGroupEnd();
        } else {
            Surface.render(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f), null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdas.remember(847888321, new BackdropContent(composeUtils, 5), composerComposer), composerComposer, 12582912, 126);
        }
        RecomposeScope recomposeScopeT = composerComposer.endRestartGroup();
        if (recomposeScopeT != null) {
            // The update block captures the original i, not the derived i2, so a re-run starts its
            // change checks from the caller's flags.
            recomposeScopeT.updateBlock = new BackdropUpdate(composeUtils, modifier, i, 2);
        }
    }

    /**
     * Maps a power of two from 1 through 512 to its bit position from 0 through 9, so 64 gives 6.
     * Any other input, such as 0 or 3, goes to Assertions.fail, and the method then returns 0 if
     * that call returns.
     */
    public static int indexOfFlag(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 4) {
            return 2;
        }
        if (i == 8) {
            return 3;
        }
        if (i == 16) {
            return 4;
        }
        if (i == 32) {
            return 5;
        }
        if (i == 64) {
            return 6;
        }
        if (i == 128) {
            return 7;
        }
        if (i == 256) {
            return 8;
        }
        if (i == 512) {
            return 9;
        }
        Assertions.fail(Messages.format(i, "type needs to be >= FIRST and <= LAST, type="));
        return 0;
    }
}
