/*
 * Shows composable content in a dialog window that is made once per composition position and kept
 * in the composer's remembered slot. Each recomposition pushes the current dismiss callback,
 * properties, focusability and content into that same dialog, and shows it if it is hidden. The
 * dialog is a RememberObserver, so it dismisses itself when the composition forgets it. The
 * restart group's update block calls show again with the same arguments.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import androidx.compose.runtime.RememberObserver;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Material3's ModalBottomSheetDialog: content is composed in a dialog window of its own, shown
 * while this place is in the composition and dismissed when it leaves.
 */
public final class SheetDialogHost {
    public static void show(Function0 onDismissRequest, long contentColor, SheetProperties properties, Function2 content,
            UiComposer composer, int changed) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(-1546542637);
        Object remembered = c.rememberedValue();
        // On the first pass the slot holds the empty sentinel, so a dialog is built from the
        // composition's Context and stored. Later passes reuse it.
        if (remembered == ComposerSentinels.empty) {
            remembered = new SheetDialog((Context) c.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            c.updateRememberedValue(remembered);
        }
        SheetDialog dialog = (SheetDialog) remembered;
        dialog.onDismissRequest = onDismissRequest;
        dialog.properties = properties;
        dialog.setFocusable(properties.isFocusable);
        dialog.view.setContent((next, flags) -> {
            content.invoke(next, 0);
            return Unit.INSTANCE;
        });
        // The isShowing guard keeps recompositions from calling show on a dialog that is already
        // visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        c.endRestartGroup().updateBlock = (next, flags) -> {
            // Restarts pass the original changed flags with 1 ORed in.
            show(onDismissRequest, contentColor, properties, content, (UiComposer) next, changed | 1);
            return Unit.INSTANCE;
        };
    }

    /** The sheet's window: Back asks to dismiss (when the properties allow) instead of closing it. */
    public static final class SheetDialog extends Dialog implements RememberObserver {
        public final ComposeView view;
        Function0 onDismissRequest;
        SheetProperties properties;

        SheetDialog(Context context) {
            super(context);
            view = new ComposeView(context);
            setContentView(view);
        }

        /**
         * A true value clears FLAG_NOT_FOCUSABLE so the window can take focus, and a false value
         * adds it.
         */
        void setFocusable(boolean focusable) {
            if (focusable) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }

        @Override
        public void onBackPressed() {
            // Back never closes the dialog itself; it only forwards to onDismissRequest, and it is
            // ignored when the properties forbid it.
            if (properties.shouldDismissOnBackPress) {
                onDismissRequest.invoke();
            }
        }

        @Override
        public void onForgotten() {
            // Runs when the remembered dialog leaves the composition, so the window does not
            // outlive its place.
            dismiss();
        }
    }
}
