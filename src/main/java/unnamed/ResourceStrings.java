package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** Material3's getString: a string resource read through the composition's LocalContext. */
public final class ResourceStrings {
    public static String get(UiComposer composer, int resId) {
        UiComposerImpl c = (UiComposerImpl) composer;
        return ((Context) c.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getString(resId);
    }
}
