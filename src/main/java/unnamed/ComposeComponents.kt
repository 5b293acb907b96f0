/*
 * Draws row-shaped panels and checkable or clickable items by calling a composer directly, and
 * connects coroutine jobs and deferred values to timeouts, completion callbacks and futures. Each
 * composable opens a restart group and builds a dirty bit set from the composer's change checks.
 * It then either runs its body or skips to the group end, and stores a restarter holding its
 * arguments on the returned scope. The panels emit a row node and pass a remembered scope to their
 * content. The items use that scope's weight, pick colours from the enabled and checked state, and
 * draw a surface whose press state comes from rememberEffectState.
 */
@file:JvmName("ComposeComponents")

package unnamed

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.Modifier
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.Deferred

/**
 * Emits a row at least 40 high, sized to its children's minimum intrinsic height, with children
 * centred vertically, and runs content inside a CheckablePanelScope that is created once and then
 * remembered.
 */
public fun fixedHeightPanel(modifier: Modifier, height: Float, content: ComposableLambda, composer: UiComposer, changed: Int) {
    var resolvedHeight = height
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1844783038)
    // Bits 0x30 are always set, and the modifier adds 2 when unchanged or 4 when changed; the
    // caller's changed bits are merged in.
    val dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed or 0x30
    // The body is skipped only when the masked bits equal 146, which needs bit 7 from the caller;
    // with changed 0 and an unchanged modifier, dirty is 0x32 and masks to 18, so the body runs.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val rowModifier = IntrinsicSizeModifiers.height(
            modifier.defaultMinSize(minHeight = 40.0f),
            IntrinsicSizeKind.Min
        )
        val measurePolicy = RowPolicies.rowMeasurePolicy(
            SpacedArrangement(-1.0f, true, AlignmentFunction(12)),
            Alignments.centerVertically,
            composerImpl,
            48
        )
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
        val factory = UiNodeOps.nodeFactory
        // Emit the row's layout node.
        composerImpl.startReusableNode()
        // A new node is created only while the composer is inserting; on recomposition the
        // existing node is reused and the setters below update it.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
        NodeUpdater.set(composerImpl, localMap, UiNodeOps.setLocalMap)
        NodeUpdater.set(composerImpl, keyHash, UiNodeOps.setKeyHash)
        NodeUpdater.init(composerImpl, UiNodeOps.initNode)
        NodeUpdater.set(composerImpl, materialized, UiNodeOps.setModifier)
        // The scope is created on the first pass and reused afterwards, so content receives the
        // same instance at this position.
        var scope = composerImpl.rememberedValue()
        if (scope === ComposerSentinels.empty) {
            scope = CheckablePanelScope()
            composerImpl.updateRememberedValue(scope)
        }
        content.invoke(scope as CheckablePanelScope, composerImpl, 54)
        composerImpl.end(true)
        // After the body runs, the restarter receives 1.0f instead of the caller's height; when
        // the body is skipped, it receives the height as passed.
        resolvedHeight = 1.0f
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        // A null scope means nothing can restart this group; the clickable panel passes 0 where
        // this one passes 1.
        restartScope.updateBlock = PanelRestarter(modifier, resolvedHeight, content, changed, 1)
    }
}

/**
 * Same row layout as fixedHeightPanel, but semantics from SemanticsBlock(25) are applied to the
 * modifier first, and content gets a remembered ClickablePanelScope.
 */
public fun fixedHeightClickablePanel(modifier: Modifier, height: Float, content: ComposableLambda, composer: UiComposer, changed: Int) {
    var resolvedHeight = height
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(2041406825)
    val dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed or 0x30
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val rowModifier = IntrinsicSizeModifiers.height(
            SemanticsModifiers.semantics(modifier, false, SemanticsBlock(25)).defaultMinSize(minHeight = 40.0f),
            IntrinsicSizeKind.Min
        )
        val measurePolicy = RowPolicies.rowMeasurePolicy(
            SpacedArrangement(-1.0f, true, AlignmentFunction(12)),
            Alignments.centerVertically,
            composerImpl,
            48
        )
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
        val factory = UiNodeOps.nodeFactory
        // Emit the row's layout node.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
        NodeUpdater.set(composerImpl, localMap, UiNodeOps.setLocalMap)
        NodeUpdater.set(composerImpl, keyHash, UiNodeOps.setKeyHash)
        NodeUpdater.init(composerImpl, UiNodeOps.initNode)
        NodeUpdater.set(composerImpl, materialized, UiNodeOps.setModifier)
        var scope = composerImpl.rememberedValue()
        if (scope === ComposerSentinels.empty) {
            scope = ClickablePanelScope()
            composerImpl.updateRememberedValue(scope)
        }
        content.invoke(scope as ClickablePanelScope, composerImpl, 54)
        composerImpl.end(true)
        resolvedHeight = 1.0f
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = PanelRestarter(modifier, resolvedHeight, content, changed, 0)
    }
}

/**
 * Draws one checkable entry inside a CheckablePanelScope row with weight 1 and fill, and toggles
 * through onCheckedChange; border, padding and icon may be replaced by defaults derived from the
 * checked and enabled state.
 */
public fun checkableItem(
    scope: CheckablePanelScope,
    checked: Boolean,
    onCheckedChange: Function1<*, *>,
    shape: SurfaceShape,
    modifier: Modifier,
    enabled: Boolean,
    colors: CheckableItemColors,
    border: ItemBorder,
    contentPadding: FloatMetrics,
    icon: Function2<*, *, *>,
    content: ComposableLambda,
    composer: UiComposer,
    changed: Int
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(697872538)
    // Each parameter has a slot of bits three apart, adding 2, 16, 128 and so on when unchanged
    // and twice that when changed; the constant always sets the unchanged bit of the border,
    // padding and icon slots.
    val dirty = changed or
        (if (composerImpl.changed(scope)) 4 else 2) or
        (if (composerImpl.changed(checked)) 32 else 16) or
        (if (composerImpl.changedInstance(onCheckedChange)) 256 else 128) or
        (if (composerImpl.changed(shape)) 2048 else 1024) or
        (if (composerImpl.changed(modifier)) 16384 else 8192) or
        (if (composerImpl.changed(enabled)) 131072 else 65536) or
        (if (composerImpl.changed(colors)) 1048576 else 524288) or
        0x36400000
    // Content is the only value tracked in this second word; bits 6 are always set, and content
    // adds 16 when unchanged or 32 when changed.
    val dirty1 = (if (composerImpl.changedInstance(content)) 32 else 16) or 6
    val resolvedBorder: ItemBorder
    val resolvedPadding: FloatMetrics
    val resolvedIcon: Function2<*, *, *>
    // Skipping needs bit 0 clear, every slot's unchanged bit set in dirty, and content unchanged
    // in dirty1; changed content gives dirty1 0x26, which masks to 0x02 rather than 18, so the
    // body runs.
    if (composerImpl.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 0x13) != 18)) {
        composerImpl.startDefaults()
        val defaultsDirty: Int
        // With bit 0 of changed set and valid defaults, the caller's border, padding and icon are
        // kept; otherwise all three are recomputed from state and the passed values are discarded.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            resolvedPadding = contentPadding
            resolvedIcon = icon
            // Clears bits 22 to 24, the border slot, in both branches before the flags are passed
            // on.
            defaultsDirty = dirty and 0xfe3fffff.toInt()
            resolvedBorder = border
        } else {
            // Border colour follows the enabled/checked state.
            resolvedBorder = Borders.stroke(
                1.0f,
                if (enabled && checked) colors.checkedBorderColor
                else if (enabled && !checked) colors.uncheckedBorderColor
                else if (!enabled && checked) colors.disabledCheckedBorderColor
                else colors.disabledUncheckedBorderColor
            )
            resolvedPadding = ItemDefaults.contentPadding
            // The default icon lambda is remembered under a fixed key and captures the current
            // checked value.
            val defaultIcon = ComposableLambdas.remember(1181873313, CheckedIconLambda(checked, 1, 0.toByte()), composerImpl)
            defaultsDirty = dirty and 0xfe3fffff.toInt()
            resolvedIcon = defaultIcon
        }
        composerImpl.endDefaults()
        composerImpl.startReplaceGroup(-1615192863)
        val remembered = composerImpl.rememberedValue()
        // The interaction source is reused when remembered, and otherwise obtained from
        // InteractionSources.create inside its own replace group.
        val interactionSource = (if (remembered === ComposerSentinels.empty) InteractionSources.create(composerImpl) else remembered) as ItemInteractionSource
        composerImpl.end(false)
        // Colours follow a four-way table; for example, enabled false and checked true picks the
        // disabled checked container and content colours.
        val containerColor = if (enabled && checked) colors.checkedContainerColor
            else if (enabled && !checked) colors.uncheckedContainerColor
            else if (!enabled && checked) colors.disabledCheckedContainerColor
            else colors.disabledUncheckedContainerColor
        val contentColor = if (enabled && checked) colors.checkedContentColor
            else if (enabled && !checked) colors.uncheckedContentColor
            else if (!enabled && checked) colors.disabledCheckedContentColor
            else colors.disabledUncheckedContentColor
        // Press state is driven by the same source that is passed to the surface, so interactions
        // on the surface reach the layer drawing lambda.
        val pressState = rememberEffectState(interactionSource, composerImpl)
        // The surface's flags reuse the caller's slots: shifting right by 3 moves checked and
        // onCheckedChange to slots 1 and 2, right by 6 moves enabled to slot 4, and left by 3
        // moves shape to slot 5, matching their argument positions.
        Surfaces.checkableSurface(
            checked,
            onCheckedChange,
            LayerModifiers.withLayer(scope.weight(modifier, 1.0f, true), PressedDrawLambda(pressState, checked, 3)).defaultMinSize(
                ItemSizes.minWidth,
                ItemSizes.minHeight()
            ),
            enabled,
            shape,
            containerColor,
            contentColor,
            0.0f,
            0.0f,
            resolvedBorder,
            interactionSource,
            ComposableLambdas.remember(1717860164, ItemLambdas(resolvedIcon, content, resolvedPadding, 1, 0.toByte()), composerImpl),
            composerImpl,
            ((defaultsDirty shr 3) and 0x7e) or ((defaultsDirty shr 6) and 0x1c00) or ((defaultsDirty shl 3) and 0xe000),
            384
        )
    } else {
        // When the body is skipped, the restarter still needs border, padding and icon, so the
        // passed values are used.
        composerImpl.skipToGroupEnd()
        resolvedBorder = border
        resolvedPadding = contentPadding
        resolvedIcon = icon
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = CheckableItemRestarter(
            scope, checked, onCheckedChange, shape, modifier, enabled, colors,
            resolvedBorder, resolvedPadding, resolvedIcon, content, changed
        )
    }
}

/**
 * Centres a box padded by padding, and provides the current content style and a lambda built from
 * header and content to everything inside it.
 */
public fun themedContainer(header: Function2<*, *, *>, content: ComposableLambda, padding: FloatMetrics, composer: UiComposer, changed: Int) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-1069265073)
    val dirty = (if (composerImpl.changedInstance(header)) 4 else 2) or changed or
        (if (composerImpl.changedInstance(content)) 32 else 16) or
        (if (composerImpl.changed(padding)) 256 else 128)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val alignment = Alignments.center
        val boxModifier = ListDiffer.applyPadding(Modifier, padding)
        val measurePolicy = BoxPolicies.boxMeasurePolicy(alignment, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, boxModifier)
        val factory = UiNodeOps.nodeFactory
        // Emit the box's layout node.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
        NodeUpdater.set(composerImpl, localMap, UiNodeOps.setLocalMap)
        NodeUpdater.set(composerImpl, keyHash, UiNodeOps.setKeyHash)
        NodeUpdater.init(composerImpl, UiNodeOps.initNode)
        NodeUpdater.set(composerImpl, materialized, UiNodeOps.setModifier)
        val provision = LocalProvisions.create(composerImpl, 9)
        val style = ContentStyles.current(composerImpl, 1)
        // The themed lambda is remembered under a fixed key and receives header, content and the
        // style read just before.
        LocalProviders.provide(
            provision,
            ComposableLambdas.remember(-1372614088, ThemedContentLambda(header, content, style), composerImpl),
            composerImpl,
            48
        )
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        // The restarter is an ItemLambdas built from the same three arguments and the caller's
        // flags.
        restartScope.updateBlock = ItemLambdas(header, content, padding, changed)
    }
}

/**
 * Same layout and colour rules as checkableItem, but inside a ClickablePanelScope, calling onClick
 * through a selectable surface with a remembered semantics block applied to the modifier.
 */
public fun clickableItem(
    scope: ClickablePanelScope,
    selected: Boolean,
    onClick: Function0<*>,
    shape: SurfaceShape,
    modifier: Modifier,
    enabled: Boolean,
    colors: CheckableItemColors,
    border: ItemBorder,
    contentPadding: FloatMetrics,
    icon: Function2<*, *, *>,
    content: ComposableLambda,
    composer: UiComposer,
    changed: Int
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1532041126)
    var dirty: Int
    // Unlike checkableItem, each parameter is checked with the composer only when the caller left
    // its slot empty; for example, changed with 0x20 set skips the check on selected.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(scope)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(selected)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(shape)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(enabled)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(colors)) 1048576 else 524288)
    }
    // The border slot gets its unchanged bit 0x400000 only when the caller left that slot empty;
    // the padding and icon bits come from 0x36000000 in every case.
    val flags = (if ((0xc00000 and changed) == 0) dirty or 0x400000 else dirty) or 0x36000000
    val dirty1 = (if (composerImpl.changedInstance(content)) 32 else 16) or 6
    val resolvedBorder: ItemBorder
    val resolvedIcon: Function2<*, *, *>
    val resolvedPadding: FloatMetrics
    // Same skip rule as checkableItem, applied to the combined flags.
    if (composerImpl.shouldExecute(flags and 1, (0x12492493 and flags) != 306783378 || (dirty1 and 0x13) != 18)) {
        composerImpl.startDefaults()
        val defaultsDirty: Int
        // As in checkableItem, defaults replace border, padding and icon unless the caller's bit 0
        // is set and defaults are valid.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            defaultsDirty = flags and 0xfe3fffff.toInt()
            resolvedBorder = border
            resolvedPadding = contentPadding
            resolvedIcon = icon
        } else {
            // Border colour follows the enabled/selected state.
            resolvedBorder = Borders.stroke(
                1.0f,
                if (enabled && selected) colors.checkedBorderColor
                else if (enabled && !selected) colors.uncheckedBorderColor
                else if (!enabled && selected) colors.disabledCheckedBorderColor
                else colors.disabledUncheckedBorderColor
            )
            defaultsDirty = flags and 0xfe3fffff.toInt()
            val defaultPadding = ItemDefaults.contentPadding
            resolvedIcon = ComposableLambdas.remember(-643804033, CheckedIconLambda(selected, 2, 0.toByte()), composerImpl)
            resolvedPadding = defaultPadding
        }
        composerImpl.endDefaults()
        composerImpl.startReplaceGroup(-1579573323)
        val remembered = composerImpl.rememberedValue()
        val empty = ComposerSentinels.empty
        val interactionSource = (if (remembered === empty) InteractionSources.create(composerImpl) else remembered) as ItemInteractionSource
        composerImpl.end(false)
        val containerColor = if (enabled && selected) colors.checkedContainerColor
            else if (enabled && !selected) colors.uncheckedContainerColor
            else if (!enabled && selected) colors.disabledCheckedContainerColor
            else colors.disabledUncheckedContainerColor
        val contentColor = if (enabled && selected) colors.checkedContentColor
            else if (enabled && !selected) colors.uncheckedContentColor
            else if (!enabled && selected) colors.disabledCheckedContentColor
            else colors.disabledUncheckedContentColor
        val pressState = rememberEffectState(interactionSource, composerImpl)
        val itemModifier = LayerModifiers.withLayer(scope.weight(modifier, 1.0f, true), PressedDrawLambda(pressState, selected, 3)).defaultMinSize(
            ItemSizes.minWidth,
            ItemSizes.minHeight()
        )
        // The semantics block is created once and kept, so the same instance is passed to
        // semantics on each recomposition.
        var semanticsBlock = composerImpl.rememberedValue()
        if (semanticsBlock === empty) {
            semanticsBlock = SemanticsBlock(24)
            composerImpl.updateRememberedValue(semanticsBlock)
        }
        // Flags use the same slot shifts as checkableItem, with selected and onClick in place of
        // checked and onCheckedChange.
        Surfaces.selectableSurface(
            selected,
            onClick,
            SemanticsModifiers.semantics(itemModifier, false, semanticsBlock as Function1<*, *>),
            enabled,
            shape,
            containerColor,
            contentColor,
            0.0f,
            0.0f,
            resolvedBorder,
            interactionSource,
            ComposableLambdas.remember(-1208080836, ItemLambdas(resolvedIcon, content, resolvedPadding, 2, 0.toByte()), composerImpl),
            composerImpl,
            ((defaultsDirty shr 3) and 0x7e) or ((defaultsDirty shr 6) and 0x1c00) or ((defaultsDirty shl 3) and 0xe000),
            384
        )
    } else {
        composerImpl.skipToGroupEnd()
        resolvedBorder = border
        resolvedPadding = contentPadding
        resolvedIcon = icon
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ClickableItemRestarter(
            scope, selected, onClick, shape, modifier, enabled, colors,
            resolvedBorder, resolvedPadding, resolvedIcon, content, changed
        )
    }
}

// True when the block finishes within the timeout, false when it times out.
public suspend fun awaitWithDelay(job: Job, timeoutMillis: Long): Boolean {
    // withTimeoutOrNull gives null on timeout and returns null at once when timeoutMillis is zero
    // or negative, so those cases yield false.
    return withTimeoutOrNull(timeoutMillis, JobAwaitBlock(job, null, 12)) != null
}

/**
 * The job calls the CompletionCallback once when it completes, fails or is cancelled, and runs it
 * at once if it has already finished.
 */
public fun onCompletionCallback(job: Job, target: CompletionTarget) {
    job.invokeOnCompletion(CompletionCallback(22, job, target))
}

/**
 * Adapts a Deferred to a future backed by a completer, so callers observe the deferred's outcome
 * through the future.
 */
public fun deferredToListenableFuture(deferred: Deferred<*>): CompleterFuture {
    val completer = FutureCompleter()
    completer.cancellationFuture = SettableResult()
    val future = CompleterFuture(completer)
    // The completer must point at the future before the callback is registered, because
    // invokeOnCompletion runs the handler at once when the deferred is already complete.
    completer.future = future
    completer.tag = DeferredFutureTag::class.java
    try {
        // The future is completed once the deferred finishes.
        deferred.invokeOnCompletion(CompletionCallback(23, completer, deferred))
        // The tag becomes this string only after registration succeeds; on failure it stays the
        // class reference.
        completer.tag = "Deferred.asListenableFuture"
        return future
    } catch (e: Exception) {
        future.setException(e)
        return future
    }
}

public fun deferredToFutureChain(deferred: Deferred<*>): FutureChain<*> {
    // ChainTransform(24) runs on the direct executor, so it executes on whichever thread completes
    // the underlying future.
    val chain = FutureChain.from(deferredToListenableFuture(deferred))
        .transform(ChainTransform(24), CameraXExecutors.directExecutor())
    return chain
}

/**
 * Returns a press state remembered for this position and updated by a collector over
 * interactionSource; the collector is rebuilt and relaunched whenever the source changes.
 */
public fun rememberEffectState(interactionSource: ItemInteractionSource, composer: UiComposer): PressState {
    val composerImpl = composer as UiComposerImpl
    var remembered = composerImpl.rememberedValue()
    val empty = ComposerSentinels.empty
    // The state starts as InteractionCountState(0) on first composition, and the same object is
    // returned afterwards.
    if (remembered === empty) {
        remembered = InteractionCountState(0)
        composerImpl.updateRememberedValue(remembered)
    }
    val state = remembered as PressState
    // rememberedValue takes no key, so these reads rely on being called in this fixed order on
    // each composition.
    val sourceChanged = composerImpl.changed(interactionSource)
    var effect = composerImpl.rememberedValue()
    // A new collector is stored on first composition or when the source changed, capturing the new
    // source and the same state object.
    if (sourceChanged || effect === empty) {
        effect = InteractionCollector(interactionSource, state, null, 23)
        composerImpl.updateRememberedValue(effect)
    }
    // Restart the collecting effect whenever the interaction source changes.
    Effects.launched(composerImpl, interactionSource, effect as Function2<*, *, *>)
    return state
}
