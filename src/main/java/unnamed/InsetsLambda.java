package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function2;

/**
 * Kind 14: a modal sheet's default content insets (BottomSheetDefaults.windowInsets), the top and
 * bottom of the window's system bars, read through LocalView.
 */
public final class InsetsLambda implements Function2 {
    public final int kind;

    public InsetsLambda(int kind, byte marker) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        View view = (View) ((UiComposerImpl) composer).consume(AndroidCompositionLocals_androidKt.getLocalView());
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return Insets.NONE;
        }
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        return Insets.of(0, bars.top, 0, bars.bottom);
    }
}
