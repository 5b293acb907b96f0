package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/** Material3's Surface: a Box node around content; shape, colours, elevation and border are not drawn. */
public final class Surface {
    public static void render(Modifier modifier, FrameFactory shape, long color, long contentColor, float tonalElevation,
            float shadowElevation, Object border, Function2 content, UiComposer composer, int changed, int defaults) {
        BoxPolicies.Box(modifier, BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, true), content, composer);
    }
}
