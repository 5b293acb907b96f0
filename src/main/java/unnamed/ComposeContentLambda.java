/*
 * Composes one layout node for a full-width box padded by the scope and wrapped around a child
 * composable, or skips the group when the composer allows it. The three arguments are a
 * FloatMetrics scope, the composer and an int of changed flags. The scope supplies the padding and
 * also takes part in the skip test. Inside the node, the property updates run first, then the
 * stored content runs with changed flags 0, and end(true) closes the node. The variant field
 * selects a switch branch, but all three branches perform the same steps.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda implements Function3 {
    /**
     * Read only by the switch in invoke. Any value other than 0 or 1 reaches the default branch.
     */
    public final int variant;
    public final Function2 content;

    public ComposeContentLambda(Function2 content, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        Function2 content = this.content;
        Modifier baseModifier = Modifier.Companion;
        // This bit is OR-ed into the changed flags when the composer reports the scope unchanged.
        // The value 4 is used instead when it reports a change.
        int fallbackFlag = 2;
        switch (variant) {
            case 0: {
                FloatMetrics scope = (FloatMetrics) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = ((Number) obj3).intValue();
                scope.getClass();
                UiComposerImpl skipping;
                // When the bits under mask 6 are clear, they are filled from
                // composer.changed(scope). The result masked with 0x13 must equal 18, meaning bits
                // 1 and 4 are set and bit 0 is clear, and the composer must also be skipping. For
                // example, changed 16 with an unchanged scope gives 18, so the group can skip.
                // Changed 16 with a changed scope gives 20, which masks to 16, so the node is
                // rebuilt. Changed 0 never skips.
                if ((((changed & 6) == 0 ? changed | (((UiComposerImpl) composer).changed(scope) ? 4 : fallbackFlag) : changed) & 0x13) == 18
                        && (skipping = (UiComposerImpl) composer).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    // The modifier chain is fillMaxWidth at fraction 1.0 on the empty Modifier,
                    // followed by padding that ListDiffer.applyPadding takes from the scope.
                    Modifier modifier = ListDiffer.applyPadding(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(baseModifier, 1.0F), scope);
                    MeasurePolicy measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false);
                    UiComposerImpl current = (UiComposerImpl) composer;
                    // Long.hashCode folds the 64-bit key into an int by XOR-ing its high and low
                    // halves. For example, 0x0000000100000002 gives 1 ^ 2 = 3.
                    int hashCode = Long.hashCode(current.compoundKeyHash);
                    LocalValueMap locals = current.currentLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
                    Function0 factory = UiNodeOps.nodeFactory;
                    UiComposerImpl node = (UiComposerImpl) composer;
                    // A new node is built from nodeFactory only while the composer is inserting.
                    // Otherwise the existing node at this position is reused. The same setters
                    // below run in both cases.
                    node.startReusableNode();
                    if (node.inserting) {
                        node.createNode(factory);
                    } else {
                        node.useNode();
                    }
                    // Measure policy, local map and key hash are set before init, and the modifier
                    // is set after it. All updates happen between starting the node and end(true).
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy);
                    NodeUpdater.set(composer, locals, UiNodeOps.setLocalMap);
                    NodeUpdater.set(composer, hashCode, UiNodeOps.setKeyHash);
                    NodeUpdater.init(composer, UiNodeOps.initNode);
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier);
                    // The stored child is composed inside the open node, with 0 passed as its
                    // changed flags.
                    content.invoke(composer, Integer.valueOf(0));
                    // Closes the node begun by startReusableNode, so each start on the
                    // non-skipping path is paired with exactly one end.
                    node.end(true);
                }
                return Unit.INSTANCE;
            }
            // Same steps as case 0, step for step.
            case 1: {
                FloatMetrics scope = (FloatMetrics) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = ((Number) obj3).intValue();
                scope.getClass();
                UiComposerImpl skipping;
                if ((((changed & 6) == 0 ? changed | (((UiComposerImpl) composer).changed(scope) ? 4 : fallbackFlag) : changed) & 0x13) == 18
                        && (skipping = (UiComposerImpl) composer).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    Modifier modifier = ListDiffer.applyPadding(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(baseModifier, 1.0F), scope);
                    MeasurePolicy measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false);
                    UiComposerImpl current = (UiComposerImpl) composer;
                    int hashCode = Long.hashCode(current.compoundKeyHash);
                    LocalValueMap locals = current.currentLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
                    Function0 factory = UiNodeOps.nodeFactory;
                    UiComposerImpl node = (UiComposerImpl) composer;
                    node.startReusableNode();
                    if (node.inserting) {
                        node.createNode(factory);
                    } else {
                        node.useNode();
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy);
                    NodeUpdater.set(composer, locals, UiNodeOps.setLocalMap);
                    NodeUpdater.set(composer, hashCode, UiNodeOps.setKeyHash);
                    NodeUpdater.init(composer, UiNodeOps.initNode);
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier);
                    content.invoke(composer, Integer.valueOf(0));
                    node.end(true);
                }
                return Unit.INSTANCE;
            }
            // Reached for any variant other than 0 or 1. The steps match case 0 exactly.
            default: {
                FloatMetrics scope = (FloatMetrics) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = ((Number) obj3).intValue();
                scope.getClass();
                UiComposerImpl skipping;
                if ((((changed & 6) == 0 ? changed | (((UiComposerImpl) composer).changed(scope) ? 4 : fallbackFlag) : changed) & 0x13) == 18
                        && (skipping = (UiComposerImpl) composer).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    Modifier modifier = ListDiffer.applyPadding(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(baseModifier, 1.0F), scope);
                    MeasurePolicy measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false);
                    UiComposerImpl current = (UiComposerImpl) composer;
                    int hashCode = Long.hashCode(current.compoundKeyHash);
                    LocalValueMap locals = current.currentLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
                    Function0 factory = UiNodeOps.nodeFactory;
                    UiComposerImpl node = (UiComposerImpl) composer;
                    node.startReusableNode();
                    if (node.inserting) {
                        node.createNode(factory);
                    } else {
                        node.useNode();
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy);
                    NodeUpdater.set(composer, locals, UiNodeOps.setLocalMap);
                    NodeUpdater.set(composer, hashCode, UiNodeOps.setKeyHash);
                    NodeUpdater.init(composer, UiNodeOps.initNode);
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier);
                    content.invoke(composer, Integer.valueOf(0));
                    node.end(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
