package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Compose foundation's Box: its measure policy and a Box that emits a node around content. */
public final class BoxPolicies {
    /** Box's policy for the alignment, cached for the nine standard ones (BoxKt). */
    public static MeasurePolicy boxMeasurePolicy(PackedAlignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** A Box node with modifier around content, the way Compose's Box emits its layout node. */
    public static void Box(Modifier modifier, MeasurePolicy policy, Function2 content, UiComposer composer) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startReusableNode();
        if (c.inserting) {
            c.createNode((Function0) UiNodeOps.nodeFactory);
        } else {
            c.useNode();
        }
        NodeUpdater.set(c, policy, UiNodeOps.setMeasurePolicy);
        NodeUpdater.set(c, c.currentLocalMap(), UiNodeOps.setLocalMap);
        NodeUpdater.set(c, Long.hashCode(c.compoundKeyHash), UiNodeOps.setKeyHash);
        NodeUpdater.init(c, UiNodeOps.initNode);
        NodeUpdater.set(c, ModifierMaterializer.materialize(c, modifier), UiNodeOps.setModifier);
        if (content != null) {
            content.invoke(c, 0);
        }
        c.end(true);
    }
}
