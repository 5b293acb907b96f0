package unnamed;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Composition-local access to WindowInfo under localKey.
 */
public abstract class WindowInfoHolder {
    public static final ColorSchemeValue localKey;

    // Uses the provided value, or derives one from the current view when none is provided.
    public static final WindowInfo currentWindowInfo(ComposerState composerState) {
        l85 composer = (l85) composerState;
        // A null from localKey means no value was provided. The info is then built from the View
        // read from the composer.
        WindowInfo windowInfo = (WindowInfo) composer.j(localKey);
        if (windowInfo == null) {
            // Each branch passes its own constant to b0, and both branches end with the same
            // p(false) call.
            composer.b0(1260197608);
            windowInfo = WindowInfoFactory.fromView((View) composer.j(AndroidCompositionLocals_androidKt.f));
        } else {
            composer.b0(1260196492);
        }
        composer.p(false);
        return windowInfo;
    }

    static {
        ReportDialogFactory factory = new ReportDialogFactory(14);
        localKey = new ColorSchemeValue(factory);
    }
}
