/*
 * Implements a single function object whose invoke dispatches on an integer case to one of thirty
 * behaviours: detaching listeners or children, syncing accessibility state, turning drag deltas
 * into axis amounts, placing badges and layered children, drawing fills and selection highlights,
 * and starting conversation or ticket actions. It also bridges deferred results and rebuilds a
 * saved date picker state. Every case casts target, extra and the argument to the types it
 * expects, so a mismatched value throws ClassCastException. Most cases return Unit, while others
 * return a handle, view, state object or nullable range. Instances hold no mutable state of their
 * own.
 */
@file:OptIn(ExperimentalCoroutinesApi::class)

package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode

import com.appsflyer.pluginbridge.handler.AppsFlyerRpcHandler
import com.appsflyer.pluginbridge.model.LogEventRequest
import com.appsflyer.pluginbridge.model.RpcResponse
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.attribution.AppsFlyerRequestListener

import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.blocks.lib.models.TicketType
import io.intercom.android.sdk.conversation.ReactionInputView
import io.intercom.android.sdk.conversation.ReactionListener
import io.intercom.android.sdk.tickets.create.data.TicketAttributeRequest

import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.Job

/**
 * One function object shared by many call sites: [caseId] picks the behaviour,
 * [target] and [extra] are the values captured for that case.
 */
class CaseLambda(val caseId: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {

    /**
     * The argument p1 means something different in each case: a lifecycle event, pointer delta,
     * modifier, placement scope, canvas scope, context, throwable, list or listener, depending on
     * caseId.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                // Case 0 detaches a child handle from its registry, so the handle is no longer
                // tracked once this runs.
                val registry = target as ChildRegistry
                val job = extra as ChildHandle
                registry.remove(job)
                Unit
            }
            1 -> {
                val listener = target as ComposeAccessibilityListener
                val am = extra as AccessibilityManager
                // Only ON_RESUME does anything; any other event, including null, leaves the
                // listeners untouched. The current values are read before each listener is
                // registered, so the state is already correct before the first change callback
                // arrives.
                if (p1 as LifecycleEvent? == LifecycleEvent.ON_RESUME) {
                    val enabled = am.isEnabled
                    listener.enabledState.value = enabled
                    am.addAccessibilityStateChangeListener(listener)
                    val touchListener = listener.touchExplorationListener
                    if (touchListener != null) {
                        val touchExplorationEnabled = am.isTouchExplorationEnabled
                        touchListener.enabledState.value = touchExplorationEnabled
                        am.addTouchExplorationStateChangeListener(touchListener)
                    }
                    // The services state change listener API only exists from API 33, so older
                    // devices skip this block and never set the two service states.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val servicesListener = listener.servicesListener
                        if (servicesListener != null) {
                            val primary = ComposeAccessibilityListener.checkPrimaryService(am)
                            servicesListener.primaryServiceState.value = primary
                            val secondary = ComposeAccessibilityListener.checkSecondaryService(am)
                            servicesListener.secondaryServiceState.value = secondary
                            AccessibilityApi33.addServicesStateChangeListener(
                                am, ApiCasts.asServicesListener(servicesListener))
                        }
                    }
                }
                Unit
            }
            2 -> {
                val node = target as DraggableNode
                val scopeHolder = extra as DragScopeHolder
                // The packed offset is multiplied by -1 when the node is reversed. For example, a
                // delta of (3, -5) on a reversed vertical node becomes (-3, 5), and the low half
                // yields 5.
                val delta = (p1 as PointerDelta).packedValue
                val scaled = OffsetMath.times(if (node.isReversed()) -1.0f else 1.0f, delta)
                // The packed value holds x in the high 32 bits and y in the low 32 bits
                val amount = Float.fromBits(
                    (if (node.orientation == DragOrientation.Vertical) scaled and 0xFFFFFFFFL else scaled shr 32).toInt())
                // The selected axis amount passes through the node's delta converter before it
                // reaches the drag scope holder.
                DragScopeHolder.dispatch(scopeHolder, node.deltaConverter.convert(amount))
                Unit
            }
            3 -> {
                val effectTarget = target as EffectTarget
                val state = extra as EffectState
                // Case 3 returns a disposer that pairs the effect target with a case action over
                // the captured state.
                EffectDisposer(effectTarget, CaseAction(state, 3))
            }
            4 -> {
                val layout = target as PopupWindowLayout
                val provider = extra as PositionProvider
                // The provider must be set before updatePosition, so the position is computed with
                // the new provider and not the old one.
                layout.setPositionProvider(provider)
                layout.updatePosition()
                PopupDisposeResult(0)
            }
            5 -> {
                val node = target as LayoutNode
                val modifier = extra as Modifier
                // The incoming modifier comes first and the captured one is chained after it
                // through then, so the captured elements always sit inside the incoming ones.
                node.modifier = (p1 as Modifier).then(modifier)
                Unit
            }
            // Cases 6 to 8 forward to static helpers on the RPC handler class, pass p1 as the
            // response or listener, and return whatever the helper returns.
            6 -> AppsFlyerRpcHandler.g(target as ChildJobHolder, extra as CountDownLatch, p1 as RpcResponse)
            7 -> AppsFlyerRpcHandler.b(target as AppsFlyerRpcHandler, extra as LogEventRequest, p1 as AppsFlyerRequestListener)
            8 -> AppsFlyerRpcHandler.a(target as LinkGenerator, extra as AppsFlyerRpcHandler, p1 as LinkGenerator.ResponseListener)
            9 -> {
                val task = target as PendingCancel
                val result = extra as ResultSlot
                // Both slots are cleared after use, so a second invocation finds nulls and cancels
                // or completes nothing again.
                task.handle?.cancel()
                task.handle = null
                result.deferred?.complete(Unit)
                result.deferred = null
                Unit
            }
            10 -> {
                val tracker = target as JobTracker
                val job = extra as Job
                // The job is registered first, and the returned handle carries both the tracker
                // and the job so the caller can reverse the registration later.
                tracker.register(job)
                UnregisterHandle(0, tracker, job)
            }
            11 -> {
                val badge = target as PlaceableItem
                val anchor = extra as PlaceableItem
                val placementScope = p1 as PlacingScope
                // A badge wider than 6 dp counts as large and gets larger insets.
                val isLargeBadge: Boolean = badge.width > placementScope.roundToPx(6.0f)
                val horizontalInset = if (isLargeBadge) 12.0f else 6.0f
                val verticalInset = if (isLargeBadge) 14.0f else 6.0f

                // The anchor is placed at the origin, and the badge coordinates below are relative
                // to it.
                PlacingScope.place(placementScope, anchor, 0, 0)

                val maxLinePosition = placementScope.alignmentValue(AlignmentLines.maxLine, Float.POSITIVE_INFINITY)
                // If the scope reports no max line, the default of positive infinity converts to
                // Int.MAX_VALUE, so the inset-based x wins the min. Example at density 1 with a 16
                // by 16 badge on a 24 wide anchor: the badge is large, so x = min(24 - 12, huge) =
                // 12.
                val badgeX = Math.min(anchor.width - placementScope.roundToPx(horizontalInset), maxLinePosition.toInt() - badge.width)

                val negativeBadgeHeight = -badge.height

                val minLinePosition = placementScope.alignmentValue(AlignmentLines.minLine, Float.NEGATIVE_INFINITY)
                // The badge sits above the anchor top by its height minus the inset: with the same
                // badge, y = max(14 - 16, Int.MIN_VALUE) = -2, because a missing min line converts
                // to Int.MIN_VALUE.
                val badgeY = Math.max(placementScope.roundToPx(verticalInset) + negativeBadgeHeight, minLinePosition.toInt())

                PlacingScope.place(placementScope, badge, badgeX, badgeY)
                Unit
            }
            12 -> {
                val capturedFactory = target as SessionFactory
                @Suppress("UNCHECKED_CAST")
                val onFactoryChanged = extra as (Any?) -> Any?
                val newFactory = p1 as SessionFactory
                // The callback fires only when the new factory differs by equals, so passing an
                // equal factory again does nothing.
                if (capturedFactory != newFactory) {
                    onFactoryChanged.invoke(newFactory)
                }
                Unit
            }
            13 -> {
                val child = target as PlaceableItem
                val layerHolder = extra as LayerHolder
                val placementScope = p1 as PlacingScope

                // The child is placed at the origin inside the holder's current graphics layer.
                PlacingScope.placeWithLayer(placementScope, child, 0, 0, layerHolder.layer, 4)
                Unit
            }
            14 -> {
                val b = target as OutlinePath
                val solidColor = extra as FillBrush
                val q = p1 as CanvasScope
                // Content is drawn first, so the path fill is painted on top of it.
                q.drawContent()
                DrawOps.fillPath(q, b, solidColor, 0.0f, null, null, 0, 60)
                Unit
            }
            15 -> {
                val b = target as PathHolder
                val solidColor = extra as FillBrush
                val q = p1 as CanvasScope
                q.drawContent()
                // Case 15 matches case 14 except that it reads the path from a holder at draw
                // time, so a replaced path is picked up on the next draw.
                DrawOps.fillPath(q, b.path, solidColor, 0.0f, null, null, 0, 60)
                Unit
            }
            16 -> {
                val holder = target as VariantHolder
                val handle = extra as RegistryHandle
                (holder.payload as HandleRegistry).remove(handle)
                Unit
            }
            17 -> {
                val container = target as ReactionContainer
                val cacheHolder = extra as ReactionListener
                val context = p1 as Context
                // Case 17 builds a fresh reaction input view for the given context on every call
                // and returns it.
                val view = ReactionInputView(context)
                view.setUpReactions((container.content as ReactionSet).reactions, cacheHolder)
                view
            }
            18 -> {
                val nav = target as NavigationController
                val conv = extra as ConversationViewModel
                val ticketType = p1 as TicketType
                // The conversation state is read at click time, so the ticket screen gets the
                // current source id along with a fixed origin tag.
                val conversation = conv.stateFlow.value as ConversationState
                ScreenNavigator.openCreateTicket(nav, ticketType, conversation.sourceId, "from_conversation")
                Unit
            }
            19 -> {
                val picker = target as ActivityResultLauncher<Any?>
                val previewState = extra as MutableState<Any?>
                val block = p1 as Block
                val width = block.width
                val height = block.height
                val attribution = block.attribution
                val url = block.url
                // The preview state is set before the URL check, so it holds the block's media
                // even when the URL is rejected below.
                previewState.value = MediaPreview(url, width, height, attribution)
                val imageUrl = block.url
                val previewUri = Uri.parse(imageUrl)
                // Only URIs accepted by PreviewUrls.isAllowed become a GIF media entry; any other
                // URI logs only its scheme and yields null.
                val previewMedia = if (PreviewUrls.isAllowed(previewUri)) {
                    PreviewMedia(imageUrl, "image/gif")
                } else {
                    PreviewUrls.logger.warn("Rejected non-https preview URL (scheme=" + previewUri.scheme + ")")
                    null
                }
                // A rejected URL leaves an empty list, but the picker is still launched with it.
                val previewMediaList = ArrayHelper.singletonOrEmpty(previewMedia)
                picker.launch(PreviewRequest(previewMediaList, null, null, true, 0, null, 54))
                Unit
            }
            20 -> {
                val conv = target as ConversationViewModel
                val dispatcher = conv.ioDispatcher
                val previewState = extra as MutableState<Any?>
                val uris = p1 as List<*>
                // Nothing happens when the picked list is empty, its first entry is null, or no
                // preview is pending.
                if (uris.firstOrNull() as Uri? != null && previewState.value as MediaPreview? != null) {
                    val pending = previewState.value as MediaPreview
                    // The pending preview's type decides which of the two conversation coroutine
                    // variants runs on the IO dispatcher.
                    if (pending is FetchParams) {
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(conv), dispatcher, null,
                            ConversationCoroutine(conv, pending, null, 13), 2)
                    } else {
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(conv), dispatcher, null,
                            ConversationCoroutine(conv, pending, null, 12), 2)
                    }
                    // Clearing the pending preview means a later result cannot send the same
                    // preview twice.
                    previewState.value = null
                }
                Unit
            }
            21 -> {
                val stateHolder = target as ViewModelHolder
                val brush = extra as FillBrush
                val canvas = p1 as CanvasScope
                canvas.drawContent()
                // The brush overlay covers the whole canvas only while the item is selected or
                // focused, and it is painted over the content.
                if (stateHolder.selectedState.value as Boolean || stateHolder.focusedState.value as Boolean) {
                    DrawOps.fillRectWithBrush(canvas, brush, 0L, 0L, 0.0f, null, null, 0, 126)
                }
                Unit
            }
            22 -> {
                val source = target as Deferred<*>
                val completion = extra as CompletableDeferred<Any?>
                // Case 22 copies the outcome of source into completion: a null throwable copies
                // the value, a cancellation cancels, and any other throwable completes
                // exceptionally.
                val it = p1 as Throwable?
                if (it != null) {
                    if (it is CancellationException) {
                        (completion as Deferred<*>).cancel(it)
                    } else {
                        (completion as CompletableDeferred<Any?>).completeExceptionally(it)
                    }
                } else {
                    // getCompleted throws while source is still active, so this branch relies on
                    // being called only after source has finished.
                    val completed = source.getCompleted()
                    (completion as CompletableDeferred<Any?>).complete(completed)
                }
                Unit
            }
            23 -> {
                val callback = target as ResultCallback
                val deferred: Deferred<*> = extra as CompletableDeferred<*>
                val it = p1 as Throwable?
                if (it != null) {
                    // Cancellation is reported through onCancel instead of onError, so callers can
                    // tell the two apart.
                    if (it is CancellationException) {
                        callback.onCancel()
                    } else {
                        callback.onError(it)
                    }
                } else {
                    callback.onSuccess(deferred.getCompleted())
                }
                Unit
            }
            24 -> {
                val fieldId = target as String
                val viewModel = extra as CreateTicketViewModel
                val formState = p1 as TicketFormState
                val ticketTypeV2 = viewModel.ticketType
                val isFormDataUpdating = viewModel.formState
                // Attributes are collected only when a ticket type exists, a field whose id equals
                // fieldId exists, and that field's h() is true; in every other case the list is
                // empty.
                val answerAttributes = if (ticketTypeV2 != null) {
                    val formField = ticketTypeV2.a().firstOrNull { it.a() == fieldId }
                    if (formField == null) {
                        emptyList()
                    } else if (formField.h()) {
                        ticketTypeV2.a().mapNotNull { field ->
                            val name = field.a()
                            val survey = formState.questions.firstOrNull { surveyUiQuestion ->
                                surveyUiQuestion.question.a == name
                            }
                            val ticketFormAnswer = survey?.answer()
                            // Only text answers produce a value; date, file, list, empty and
                            // skipped answers give null, so those fields are left out.
                            val answer = when (ticketFormAnswer) {
                                null -> null
                                is DateAnswer,
                                is FileAnswer,
                                is ListAnswer,
                                NoAnswer,
                                SkippedAnswer -> null
                                is TextAnswer -> when (survey?.question) {
                                    // Choice questions submit the label of the selected option
                                    is io.intercom.android.sdk.survey.model.b -> {
                                        field.d()?.a()?.firstOrNull { option -> option.b() == ticketFormAnswer.text }?.a()
                                    }
                                    else -> ticketFormAnswer.text
                                }
                                else -> {
                                    ErrorHandler.handleError()
                                    // Because mapNotNull is inline, this returns null from invoke
                                    // itself, so no attributes are submitted and no coroutine is
                                    // launched.
                                    return null
                                }
                            }
                            answer?.let { text -> TicketAttributeRequest(name, text) }
                        }
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
                // If any attributes were collected, the form state is replaced by its updating
                // copy before they are submitted, but only when it currently holds a
                // TicketFormState.
                if (answerAttributes.isNotEmpty()) {
                    if (isFormDataUpdating.value is TicketFormState) {
                        val v2 = isFormDataUpdating.value
                        isFormDataUpdating.value = TicketFormState.copy(v2 as TicketFormState, true, false, 11)
                    }
                    viewModel.submitAttributes(answerAttributes)
                }
                // The submit coroutine runs whenever the early return above was not taken,
                // including when no attributes were collected.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), viewModel.ioDispatcher, null,
                    SubmitTicketCoroutine(formState, viewModel, null), 2)
                Unit
            }
            25 -> {
                val range = target as SelectionRange
                val colors = extra as SelectionColors
                val scope = p1 as CanvasScope
                val color = colors.highlightColor
                val cellWidth = scope.toPx(48.0f)
                val cellHeight = scope.toPx(48.0f)
                val barHeight = scope.toPx(40.0f)
                // Cells are 48 dp square and the bar is 40 dp high, so at density 1 the vertical
                // inset is (48 - 40) / 2 = 4. The gap comes from CellMath over seven columns and
                // the canvas width.
                val gap = CellMath.gapBetween(7.0f, cellWidth, Float.fromBits((scope.size shr 32).toInt()), 7.0f)
                // Positions are packed as column in the high 32 bits and row in the low 32 bits
                val start = range.start
                val startRow = (start and 0xFFFFFFFFL).toInt()
                val end = range.end
                val verticalInset = (cellHeight - barHeight) / 2.0f
                val endRow = (end and 0xFFFFFFFFL).toInt()
                val columnStep = cellWidth + gap
                val halfGap = gap / 2.0f
                // The start x is column times (cell + gap), plus half a cell when the range starts
                // at half, plus half a gap. With a 4 px gap and density 1, column 2 gives 2 * 52 +
                // 2 = 106.
                var startX = (start shr 32).toInt() * columnStep + (if (range.startsAtHalf) cellWidth / 2.0f else 0.0f) + halfGap
                val startY = startRow * cellHeight + verticalInset
                var endX = (end shr 32).toInt() * columnStep + (if (range.endsAtHalf) cellWidth / 2.0f else cellWidth) + halfGap
                val endY = endRow * cellHeight + verticalInset
                val isRtl = scope.layoutDirection == LayoutDirection.Rtl
                // In right-to-left layouts both x values are mirrored by subtracting them from the
                // canvas width.
                if (isRtl) {
                    startX = Float.fromBits((scope.size shr 32).toInt()) - startX
                    endX = Float.fromBits((scope.size shr 32).toInt()) - endX
                }
                // A single-row range spans from start to end. Otherwise the first bar runs to the
                // right edge, or in RTL gets a negative width -startX that reaches back to x = 0.
                val firstWidth = if (startRow == endRow) {
                    endX - startX
                } else if (isRtl) {
                    -startX
                } else {
                    Float.fromBits((scope.size shr 32).toInt()) - startX
                }
                DrawOps.fillRect(scope, color,
                    (startX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xFFFFFFFFL),
                    (firstWidth.toRawBits().toLong() shl 32) or (barHeight.toRawBits().toLong() and 0xFFFFFFFFL),
                    0.0f, null, 120)
                // Rows strictly between the first and last get full-width bars at startY plus an
                // offset in rows: from row 1 to row 4, the loop draws offsets 2 and 1, which
                // covers rows 3 and 2.
                if (startRow != endRow) {
                    // Full-width bars for the rows between the first and the last one
                    for (row in endRow - startRow - 1 downTo 1) {
                        DrawOps.fillRect(scope, color,
                            (0.0f.toRawBits().toLong() shl 32) or ((row * cellHeight + startY).toRawBits().toLong() and 0xFFFFFFFFL),
                            (Float.fromBits((scope.size shr 32).toInt()).toRawBits().toLong() shl 32)
                                or (barHeight.toRawBits().toLong() and 0xFFFFFFFFL),
                            0.0f, null, 120)
                    }
                    // The last bar starts at the leading edge, which is 0 in LTR and the canvas
                    // width in RTL; its RTL width is negative and extends leftwards to endX.
                    val lastX = if (scope.layoutDirection != LayoutDirection.Ltr) {
                        Float.fromBits((scope.size shr 32).toInt())
                    } else {
                        0.0f
                    }
                    val lastWidth = if (isRtl) {
                        endX - Float.fromBits((scope.size shr 32).toInt())
                    } else {
                        endX
                    }
                    DrawOps.fillRect(scope, color,
                        (lastX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xFFFFFFFFL),
                        (lastWidth.toRawBits().toLong() shl 32) or (barHeight.toRawBits().toLong() and 0xFFFFFFFFL),
                        0.0f, null, 120)
                }
                // Content is drawn after the highlight, so it appears over the bars.
                scope.drawContent()
                Unit
            }
            26 -> {
                val date = target as DateFormatter
                val locale = extra as Locale
                val values = p1 as List<*>

                // The list must hold at least five entries in this order: two nullable longs, two
                // ints bounding the range, and one int. A shorter list throws
                // IndexOutOfBoundsException and a wrong type throws ClassCastException.
                SavedDatePickerState(
                    values[0] as Long?,
                    values[1] as Long?,
                    IntRange(values[2] as Int, values[3] as Int),
                    values[4] as Int,
                    date,
                    locale)
            }
            27 -> {
                val predicate = target as SelectionPredicate
                val selectableDates = extra as SelectableRange
                // Returns the selectable range when the predicate accepts the candidate and null
                // otherwise; a non-Boolean predicate result throws ClassCastException.
                if (predicate.invoke(p1 as CandidateItem) as Boolean) selectableDates else null
            }
            28 -> {
                val owner = target as ListenerOwner
                val entry = extra as ListenerEntry
                // Removes the captured entry from the owner's listener list; if the entry is
                // absent, nothing changes.
                owner.listeners.remove(entry)
                Unit
            }
            else -> {
                // Any caseId outside 0 to 28, including negative ids, ends here and wraps the view
                // and function in an attach observer inside a dispose action.
                val view = target as View
                val function = extra as () -> Any?
                DisposeAction(ViewAttachObserver(function, view), 9)
            }
        }
    }
}
