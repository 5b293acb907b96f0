package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** A composable with a content slot, which ComposeCallWrapper calls again. */
public class ContentSlotComposable {
    /** Emits a Box node with the modifier around content while visible; sizes are not laid out here. */
    public void e(skb host, Modifier modifier, boolean enabled, bkb style, Function2 content, Function3 body, float minSize, float maxSize,
            boolean visible, UiComposer composer, int changed, int defaults) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(1380563418);
        BoxPolicies.Box(modifier, BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false), visible ? content : null, c);
        c.endRestartGroup().updateBlock = new ComposeCallWrapper(this, host, modifier, enabled, style, content, body, minSize, maxSize,
                visible, changed, defaults);
    }
}
