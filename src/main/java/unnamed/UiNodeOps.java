package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Compose UI's ComposeUiNode setters: what a layout sets on its LayoutNode through NodeUpdater. */
public final class UiNodeOps {
    public static final Function0<LayoutNode> nodeFactory = LayoutNode::new;

    public static final Function2<LayoutNode, Object, Unit> setMeasurePolicy = (node, policy) -> {
        node.setMeasurePolicy(policy);
        return Unit.INSTANCE;
    };

    public static final Function2<LayoutNode, Object, Unit> setLocalMap = (node, locals) -> {
        node.setCompositionLocalMap(locals);
        return Unit.INSTANCE;
    };

    public static final Function2<LayoutNode, Integer, Unit> setKeyHash = (node, hash) -> {
        node.setCompositeKeyHash(hash);
        return Unit.INSTANCE;
    };

    /** A recorded node has nothing more to set up once it is made. */
    public static final Function1<LayoutNode, Unit> initNode = node -> Unit.INSTANCE;

    public static final Function2<LayoutNode, Modifier, Unit> setModifier = (node, modifier) -> {
        node.setModifier(modifier);
        return Unit.INSTANCE;
    };
}
