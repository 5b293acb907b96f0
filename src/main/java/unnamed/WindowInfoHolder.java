package unnamed;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Composition-local access to WindowInfo under localKey.
 */
public abstract class WindowInfoHolder {
    public static final ColorSchemeValue localKey;

    // Uses the provided value, or derives one from the current view when none is provided.
    public static final WindowInfo currentWindowInfo(UiComposer composerState) {
        UiComposerImpl composer = (UiComposerImpl) composerState;
        // A null from localKey means no value was provided. The info is then built from the View
        // read from the composer.
        WindowInfo windowInfo = (WindowInfo) composer.consume(localKey);
        if (windowInfo == null) {
            // Each branch passes its own constant to startReplaceGroup, and both branches end with the same
            // end(false) call.
            composer.startReplaceGroup(1260197608);
            windowInfo = WindowInfoFactory.fromView((View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView()));
        } else {
            composer.startReplaceGroup(1260196492);
        }
        composer.end(false);
        return windowInfo;
    }

    static {
        ReportDialogFactory factory = new ReportDialogFactory(14);
        localKey = new ColorSchemeValue(factory);
    }
}
