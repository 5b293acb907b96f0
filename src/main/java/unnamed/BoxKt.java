/*
 * Supplies box layout pieces for a composer-driven UI tree. NodeLayout opens a restart group and
 * works out whether its modifier changed. It then either creates or reuses a layout node and
 * pushes the default measure policy, current locals, materialized modifier and compound key hash
 * into it, or skips the group, and finally registers a restart lambda. placeWithAlignment
 * positions a measured child inside the box using the child's own alignment or a fallback. Measure
 * policies for the nine alignment constants come from two static caches, one per
 * propagateMinConstraints value.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class BoxKt {
    /**
     * Both maps are built before defaultValue in the static block, and they hold only the nine
     * PackedAlignment keys.
     */
    public static final AlignmentPolicyCache propagatingCache = cacheFor(true);
    public static final AlignmentPolicyCache plainCache = cacheFor(false);
    /**
     * Measure policy that NodeLayout installs on each node it emits; it is assigned in the static
     * block, after both caches are built.
     */
    public static final EmptyBoxPolicy defaultValue;

    static {
        new BoxMeasurePolicy(PackedAlignment.TOP_START, false);
        defaultValue = EmptyBoxPolicy.EMPTY;
    }

    public static final void NodeLayout(Modifier nodeModifier, UiComposer composerState, int changed) {
        int dirty;
        UiComposerImpl composer = (UiComposerImpl) composerState;
        composer.startRestartGroup(-211209833);
        // Bits 1–2 of changed (mask 6) are zero when the caller gave no verdict on nodeModifier,
        // so the composer checks it itself: 4 means changed, 2 means unchanged. Example: changed 0
        // with an unchanged modifier gives dirty 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(nodeModifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // With dirty 2 the second argument is false because 2 & 3 is 2, which lets the composer
        // skip; with dirty 4 it is true.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            Modifier materialized = ModifierMaterializer.materialize(composer, nodeModifier);
            LocalValueMap locals = composer.currentLocalMap();
            Function0 nodeFactory = UiNodeOps.nodeFactory;
            composer.startReusableNode();
            // While inserting, a fresh node comes from the factory; otherwise the node already at
            // this position is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = UiNodeOps.setMeasurePolicy;
            NodeUpdater.set(composer, BoxKt.defaultValue, setPolicy);
            NodeUpdater.set(composer, locals, UiNodeOps.setLocalMap);
            NodeUpdater.init(composer, UiNodeOps.initNode);
            NodeUpdater.set(composer, materialized, UiNodeOps.setModifier);
            NodeUpdater.set(composer, hashCode, UiNodeOps.setKeyHash);
            // Closes the node opened by startReusableNode; the setter calls above act on that node
            // between the two calls.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The lambda keeps the modifier and the caller's original changed bits for a later
            // restart.
            restartScope.updateBlock = new LayoutRestartLambda(nodeModifier, changed);
        }
    }

    public static final void placeWithAlignment(DrawScope placeTarget, Placeable placedItem, MeasurableItem measuredChild, LayoutDirection direction, int boxWidth, int boxHeight, PackedAlignment fallback) {
        ChildAlignment childAlignment;
        Object parentData = measuredChild.parentData();
        if (parentData instanceof ChildAlignment) {
            childAlignment = (ChildAlignment) parentData;
        } else {
            childAlignment = null;
        }
        PackedAlignment provider;
        // Falls back when the parent data is not a ChildAlignment or carries a null alignment.
        if (childAlignment == null || (provider = childAlignment.alignment) == null) {
            provider = fallback;
        }
        // Each size is packed into one long, with the width in the high 32 bits and the height in
        // the low 32. Masking the height keeps a negative value from filling the high half.
        // Example: width 3 and height 5 give 0x0000000300000005.
        DrawScope.place(placeTarget, placedItem, provider.align((long) placedItem.width << 32 | placedItem.height & 4294967295L, (long) boxWidth << 32 | boxHeight & 4294967295L, direction));
    }

    public static final AlignmentPolicyCache cacheFor(boolean propagateMinConstraints) {
        // Capacity 9 matches the nine entries put below; each entry gets its own policy built with
        // the given flag.
        AlignmentPolicyCache cache = new AlignmentPolicyCache(9);
        cache.put(PackedAlignment.TOP_START, new BoxMeasurePolicy(PackedAlignment.TOP_START, propagateMinConstraints));
        cache.put(PackedAlignment.TOP_CENTER, new BoxMeasurePolicy(PackedAlignment.TOP_CENTER, propagateMinConstraints));
        cache.put(PackedAlignment.TOP_END, new BoxMeasurePolicy(PackedAlignment.TOP_END, propagateMinConstraints));
        cache.put(PackedAlignment.CENTER_START, new BoxMeasurePolicy(PackedAlignment.CENTER_START, propagateMinConstraints));
        cache.put(PackedAlignment.CENTER, new BoxMeasurePolicy(PackedAlignment.CENTER, propagateMinConstraints));
        cache.put(PackedAlignment.CENTER_END, new BoxMeasurePolicy(PackedAlignment.CENTER_END, propagateMinConstraints));
        cache.put(PackedAlignment.BOTTOM_START, new BoxMeasurePolicy(PackedAlignment.BOTTOM_START, propagateMinConstraints));
        cache.put(PackedAlignment.BOTTOM_CENTER, new BoxMeasurePolicy(PackedAlignment.BOTTOM_CENTER, propagateMinConstraints));
        cache.put(PackedAlignment.BOTTOM_END, new BoxMeasurePolicy(PackedAlignment.BOTTOM_END, propagateMinConstraints));
        return cache;
    }

    public static final MeasurePolicy maybeCachedBoxMeasurePolicy(PackedAlignment provider, boolean propagateMinConstraints) {
        // Providers outside the nine cached keys get a new BoxMeasurePolicy on every call.
        MeasurePolicy cached = (MeasurePolicy) (propagateMinConstraints ? propagatingCache : plainCache).get(provider);
        if (cached == null) {
            return new BoxMeasurePolicy(provider, propagateMinConstraints);
        }
        return cached;
    }
}
