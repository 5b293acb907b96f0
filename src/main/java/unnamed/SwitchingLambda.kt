/*
 * Packs many small one-argument callbacks into one Function1 class: the integer selector picks the
 * branch that invoke runs, and first and second hold the two values that branch captured. Each
 * branch casts those captures and the invoke argument to the types it expects, does its work, and
 * returns Unit, a disposer object, a built view or list, or a computed value. The secondary
 * constructor takes the state first and the selector last, then reorders them so the state lands
 * in second. Any selector outside 0 to 28 falls into the final placement branch.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import expo.modules.ui.HostView
import expo.modules.ui.LazyColumnView
import expo.modules.ui.LazyRowView
import io.intercom.android.sdk.conversation.ReactionInputView
import io.intercom.android.sdk.post.IntercomPostActivity
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** Single [Function1] that dispatches on [selector], using [first] and [second] as its captured values. */
class SwitchingLambda(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * The argument order differs from the primary constructor: SwitchingLambda(s, f, 3) gives
     * selector 3, first f and second s, which matches branch 3 reading its state from second.
     */
    constructor(state: ValueState, first: Any?, selector: Int) : this(selector, first, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Each branch casts without checking, so a mismatched capture or input throws
        // ClassCastException; a selector must always be created with the captures its branch
        // expects.
        when (selector) {
            0 -> {
                val shape = first as LayerShape
                val elevationState = second as ValueState
                val scope = input as LayerScope
                val elevation = (elevationState.value as Elevation).value
                // Elevation is scaled by the scope's density before use; an elevation of 4 at
                // density 2.5 gives a shadow elevation of 10.
                scope.shadowElevation = scope.density.density * elevation
                scope.shape = shape
                scope.clip = true
                return Unit
            }
            1 -> {
                (first as HandleRegistry).remove(second as RegisteredHandle)
                return Unit
            }
            2 -> {
                (first as HandlerOwner).handler.removeCallbacks(second as PendingTask)
                return Unit
            }
            3 -> {
                val state = second as ValueState
                val callback = first as Function1<*, *>
                val scope = input as ListScope
                // The value may be null; null is neither idle nor loading, matches neither failed
                // nor loaded, and so reaches the noBranch call and returns null.
                val value = state.value as LoadState?
                if (value != IdleState.INSTANCE && value != LoadingState.INSTANCE) {
                    // Idle and loading both show the loading placeholder, a failed state shows
                    // only its header, and a loaded state shows the empty placeholder when it has
                    // no items, otherwise a header followed by the item rows.
                    if (value is FailedState) {
                        val header = StateHeader(value, 9)
                        ListScope.addItem(scope, null, ComposableLambda(header, -2086280874, true), 3)
                    } else {
                        if (value !is LoadedState) {
                            CoroutineUtils.noBranch()
                            return null
                        }
                        val items = value.items
                        if (items.isEmpty()) {
                            ListScope.addItem(scope, null, ListPlaceholders.empty, 3)
                        } else {
                            val header = StateHeader(value, 10)
                            ListScope.addItem(scope, null, ComposableLambda(header, -464708772, true), 3)
                            val count = items.size
                            val type = ItemContentType(items, 1)
                            // The whole list goes to ItemContentType and, with the captured
                            // callback, to ItemRow, while the items call gets only the count, so
                            // per-row content and type are derived from the list inside those
                            // objects.
                            val row = ItemRow(1, items, callback)
                            val content = ComposableLambda(row, 2039820996, true)
                            (scope as ListScopeImpl).items(count, null, type, content)
                        }
                    }
                } else {
                    // Reached for both IdleState and LoadingState.
                    ListScope.addItem(scope, null, ListPlaceholders.loading, 3)
                }
                return Unit
            }
            4 -> {
                val textState = first as TextState
                val selection = second as SelectionState
                val update = input as InputUpdate
                // The selection state stores the whole update before the text state is changed
                // from its content, so both reflect the same input.
                selection.value = update
                val text = update.content.text
                (textState as TextStateImpl).updateText(text)
                return Unit
            }
            5 -> {
                val holder = first as GroupHolder
                val countState = second as IntState
                // The listener receives the count state and the holder; the count is then seeded
                // from the current child count, so the state is correct even before any hierarchy
                // change happens.
                holder.group.setOnHierarchyChangeListener(HierarchyListener(0, countState, holder))
                val childCount = holder.group.childCount
                (countState as IntStateBase).setIntValue(childCount)
                // Returns a disposer tied to the holder, so this branch acts as an effect that
                // yields a cleanup object.
                return SingleDisposer(holder, 10)
            }
            6 -> {
                return HostView.k(first as HostView, second as HostContent, input as HostScope)
            }
            7 -> {
                val path = first as OutlinePath
                val indicator = second as Indicator
                val drawer = input as CanvasScope
                // Content is drawn first, so the filled path paints over it.
                drawer.drawContent()
                val animation = indicator.colorAnimation
                // The color is read from the animation's current value on every call, so each draw
                // uses the color the animation holds at that moment.
                val color = (animation.currentValue() as ColorValue).argb
                DrawOps.fillPath(drawer, path, SolidFill(color), 0.0f, null, null, 0, 60)
                return Unit
            }
            8 -> {
                val holder = first as RegistrationHolder
                val entry = second as RegistryEntry
                holder.registry.register(entry)
                // The flag is set only after the entry is registered, and the returned disposer
                // carries both the holder and the entry.
                holder.registered.value = true
                return PairDisposer(4, holder, entry)
            }
            9 -> {
                val source = first as ItemSource
                val callback = second as Function1<*, *>
                val scope = input as ListScope
                val size = (source as ItemSourceImpl).items.size
                val row = SourceRow(2, source, callback)
                // One row is added per element of the source's items list; the count is read once,
                // when this branch runs.
                ListScope.addItems(scope, size, null, ComposableLambda(row, 1308683973, true), 6)
                return Unit
            }
            10 -> {
                val post = first as io.intercom.android.sdk.models.j
                val activity = second as IntercomPostActivity
                val context = input as Context
                val view = ReactionInputView(context, null)
                // The values -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT,
                // so the view fills its parent's width and wraps its height.
                view.layoutParams = ViewGroup.LayoutParams(-1, -2)
                val postKey = post.a
                val activityConstant = IntercomPostActivity.PARCEL_CONVERSATION_ID
                val activityKey = activity.conversationId
                val settings = activity.injector.appConfigProvider.get()
                val tracker = activity.injector.metricTracker()
                // The reaction callback gets a value from the post, the activity's conversationId,
                // the config returned by the config provider and the metric tracker, all read once
                // when the view is created.
                val callback = PostReactionListener(2, postKey, activityKey, settings, tracker)
                view.setUpReactions(post.d, callback)
                return view
            }
            11 -> {
                return LazyColumnView.k(first as LazyColumnView, second as ListContent, input as ListScope)
            }
            12 -> {
                val lookup = first as SharedCallback
                val constraints = second as LineConstraints
                val line = lookup.lineSpans(input as Int)
                // lineSpans supplies the index of the line's first item and the spans of the items
                // on that line.
                var index = line.firstIndex
                val spans = line.spans
                val size = spans.size
                val result = ArrayList<Pair<Int, PackedConstraints>>(size)
                val count = spans.size
                var offset = 0
                // Each item's constraints start at the running offset; spans 2, 1, 3 with first
                // index 7 give item 7 at offset 0 span 2, item 8 at offset 2 span 1 and item 9 at
                // offset 3 span 3.
                for (i in 0 until count) {
                    val span = (spans[i] as ItemSpan).packedValue.toInt()
                    val itemIndex = index
                    val childConstraints = constraints.childConstraints(offset, span)
                    result.add(itemIndex to PackedConstraints(childConstraints))
                    index++
                    offset += span
                }
                return result
            }
            13 -> {
                val constraints = first as LineConstraints
                val provider = second as GridItemProvider
                val index = input as Int
                val lookup = constraints.spanLookup as SharedCallback
                val spanCount = lookup.spanCount
                val span = lookup.spanOf(index)
                // The single item is sized for its own span starting at offset 0, and 0 is also
                // passed to provideItem next to the index.
                val childConstraints = constraints.childConstraints(0, span)
                return provider.provideItem(index, 0, span, provider.defaultKey, childConstraints)
            }
            14 -> {
                return LazyRowView.k(first as LazyRowView, second as ListContent, input as ListScope)
            }
            15 -> {
                val registry = first as StateRegistry
                // The captured key is added to activeKeys, and the returned disposer carries both
                // the registry and that key.
                registry.activeKeys.add(second)
                return PairDisposer(5, registry, second)
            }
            16 -> {
                // Builds a fresh registry from the captured source, the input map and the captured
                // policy, with the input passed between the two captures.
                return StateRegistry(first as RegistrySource, input as Map<*, *>, second as RegistryPolicy)
            }
            17 -> {
                val elements = first as List<*>
                val spec = second as PlacementSpec
                val scope = input as PlacingScope
                val pairs = PlacementUtils.pairPlaceables(elements, spec.children)
                // pairPlaceables can return null, and in that case nothing is placed.
                if (pairs != null) {
                    val size = pairs.size
                    for (i in 0 until size) {
                        val pair = pairs[i] as Pair<*, *>
                        val placeable = pair.first as PlaceableItem
                        // A pair without an offset function is placed at packed offset 0L; one
                        // with a function is placed at whatever it returns at placement time.
                        val offset = pair.second as Function0<*>?
                        PlacingScope.placeAt(
                            scope,
                            placeable,
                            if (offset != null) (offset.invoke() as OffsetValue).packed else 0L,
                        )
                    }
                }
                return Unit
            }
            18 -> {
                val keySerializer = first as KSerializer<*>
                val valueSerializer = second as KSerializer<*>
                val builder = input as ClassSerialDescriptorBuilder
                // Declares two elements named key and value, in that order, each described by its
                // serializer's descriptor.
                builder.element("key", keySerializer.descriptor)
                builder.element("value", valueSerializer.descriptor)
                return Unit
            }
            19 -> {
                val state = first as PreviewState
                val callback = second as Function1<Any?, Any?>
                // remaining is a new list copied from the input, so the removals below leave the
                // caller's list untouched.
                val remaining = ArrayList<Any?>(input as List<*>)
                val attachments = state.attachments as Iterable<*>
                val removed = ArrayList<Any?>()
                for (item in attachments) {
                    // Each attachment whose URI matches an entry in remaining uses up that entry,
                    // so duplicates need matching duplicates; attachments with URIs a, b, a and an
                    // input of [a, b] leave the second a unmatched.
                    if (!remaining.remove((item as Attachment).media.uri)) {
                        removed.add(item)
                    }
                }
                // The callback runs only after the loop, once per unmatched attachment, so it is
                // never called while state.attachments is being iterated.
                for (attachment in removed) {
                    callback.invoke(attachment as Attachment)
                }
                return Unit
            }
            20 -> {
                val launcher = first as PreviewLauncher
                val state = second as PreviewState
                val selectedIndex = input as Int
                var adjustedIndex = selectedIndex
                val items = ArrayList<PreviewItem>()
                for ((position, attachment) in (state.attachments as Iterable<*>).withIndex()) {
                    val uri: Uri = (attachment as Attachment).media.uri
                    val item: PreviewItem?
                    if (PreviewUris.isContentUri(uri)) {
                        item = PreviewItem(uri)
                    } else {
                        PreviewUris.logger.warn("Rejected non-content preview URI (scheme=" + uri.scheme + ")")
                        // With selected index 3 and rejected attachments at positions 1 and 4,
                        // only position 1 counts, giving 2.
                        if (position < selectedIndex) {
                            adjustedIndex--
                        }
                        item = null
                    }
                    if (item != null) {
                        items.add(item)
                    }
                }
                // selectedIndex is reduced by the number of items filtered out before it.
                launcher.launch(PreviewRequest(items, EmptyItems.INSTANCE, null, false, adjustedIndex))
                return Unit
            }
            21 -> {
                val dialog = first as Dialog
                val activity = second as Activity
                // The back-key listener captures the activity, and the returned disposer is tied
                // to the dialog.
                dialog.setOnKeyListener(BackKeyListener(activity))
                return SingleDisposer(dialog, 14)
            }
            22 -> {
                val role = first as RoleValue?
                val description = second as String?
                val receiver = input as SemanticsReceiver
                // Each semantics property is set only when its capture is non-null, so a null role
                // or description leaves that property unset.
                if (role != null) {
                    SemanticsSetters.setRole(receiver, role)
                }
                if (description != null) {
                    SemanticsSetters.setContentDescription(receiver, description)
                }
                return Unit
            }
            23 -> {
                val collector = first as EventCollector
                val key = second as EntryKey
                // Each call appends one entry pairing the captured key with whatever value was
                // passed in.
                collector.entries.add(CollectedEntry(key, input))
                return Unit
            }
            24 -> {
                val file = first as File
                val signal = second as CompletableDeferred<Any?>
                // Only an input equal to the file's name completes the signal; null or any other
                // name is ignored, and once completed, later matches do not change the deferred.
                if ((input as String?) == file.name) {
                    signal.complete(Unit)
                }
                return Unit
            }
            25 -> {
                val context = first as ActionContext
                val callback = second as Function1<*, *>
                val text = input as String
                // The input text is wrapped in a TextAction and dispatched with the captured
                // context and callback.
                Actions.dispatch(context, callback, TextAction(text))
                return Unit
            }
            26 -> {
                val destination = first as Destination?
                val controller = (second as ControllerHolder).controller
                val builder = input as OptionsBuilder
                val options = builder.options
                // Start and end values are reset to 0 on every call, before any target is chosen.
                options.startValue = 0
                options.endValue = 0
                if (destination is DestinationGroup) {
                    val destinationDefaults = Destination.defaults
                    val ancestors = Hierarchy.ancestors(destination).iterator()
                    // Only applies when the current destination's parent is not among the group's ancestors.
                    while (true) {
                        if (!ancestors.hasNext()) {
                            val groupDefaults = DestinationGroup.groupDefaults
                            builder.setTarget(
                                generateSequence(controller.rootDestination(), ChildSelector(15) as (Destination) -> Destination?).last().info.id,
                            )
                            // When that target is set, saving is turned off and restoring is
                            // turned on.
                            builder.saveFlag = false
                            builder.restoreFlag = true
                            break
                        }
                        val ancestor = ancestors.next() as Destination?
                        val current = controller.currentDestination()
                        if (ancestor == current?.parent) break
                    }
                }
                return Unit
            }
            27 -> {
                val state = second as ValueState
                val target = first as EffectTarget
                // Nothing is done on invoke; the state and target are only handed to the returned
                // disposer.
                return PairDisposer(6, state, target)
            }
            28 -> {
                val holder = first as ControllerHolder
                val owner = second as LifecycleHost
                val controller = holder.controller
                val observer = controller.lifecycleObserver
                // The observer moves only when the owner changes: it is removed from the previous
                // owner's lifecycle if there is one, then the new owner is stored and observed, so
                // calling again with the same owner does not add the observer twice.
                if (owner != controller.lifecycleOwner) {
                    val previous = controller.lifecycleOwner
                    if (previous != null) {
                        val lifecycle = previous.lifecycle
                        if (lifecycle != null) {
                            lifecycle.removeObserver(observer)
                        }
                    }
                    controller.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                // The same kind of disposer is returned whether or not the owner changed.
                return SimpleDisposer(3)
            }
            else -> {
                // Reached for every selector not matched above, including 29 and above and
                // negative values.
                val offset = first as PlacementOffset
                val placeable = second as PlaceableItem
                val scope = input as PlacingScope
                val relative = offset.relative
                val x = offset.x
                // Both paths convert x and y with the scope's roundToPx; the flag only chooses
                // between placeRelative and placeWithZIndex with a z-index of 0.
                if (relative) {
                    PlacingScope.placeRelative(scope, placeable, scope.roundToPx(x), scope.roundToPx(offset.y))
                } else {
                    scope.placeWithZIndex(placeable, scope.roundToPx(x), scope.roundToPx(offset.y), 0.0f)
                }
                return Unit
            }
        }
    }
}
