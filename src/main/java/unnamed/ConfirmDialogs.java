/*
 * Renders a confirm dialog as two Box nodes in one restart group: the first carries the resolved
 * message as semantics text, and the second carries the confirm label. Ending the group sets a
 * ComposeLambda holding every argument as the update block, so the runtime can call the dialog
 * again with the same inputs.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A confirm dialog, which ComposeLambda (mode 0) calls again. */
public final class ConfirmDialogs {
    /** Shows the message and the confirm button's text, each as a node's text. */
    public static void confirmDialog(Function0<Unit> onDismiss, Function0<Unit> onConfirm, int confirmTextResId, TextSource message,
            UiComposer composer, int changed, int defaults) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(-1870361473);
        // The label is looked up through the composition's local Context, so confirmTextResId must
        // name a string resource.
        String confirm = ((Context) c.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getString(confirmTextResId);
        MeasurePolicy policy = BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false);
        BoxPolicies.Box(SemanticsModifiers.semantics(Modifier.Companion, false, new TextAppender(1, message.resolve(c))), policy, null, c);
        BoxPolicies.Box(SemanticsModifiers.semantics(Modifier.Companion, false, new TextAppender(1, confirm)), policy, null, c);
        c.endRestartGroup().updateBlock = new ComposeLambda(onDismiss, onConfirm, confirmTextResId, message, changed, defaults);
    }
}
