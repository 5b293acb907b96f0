package unnamed

import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ViewModel
import io.intercom.android.sdk.survey.model.SurveyQuestion
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Job

// The types CaseLambda's cases take, under the names its bodies give them (the drawing and placing
// scopes are SwitchingLambda's). Only cases 19 and 20 (the conversation screen's media picker) are
// created by a file of this repository; the rest carry the members their cases use, and disposers
// and lambdas whose bodies are not here only hold their arguments.

// Case 0
interface ChildHandle
interface ChildRegistry { fun remove(child: ChildHandle) }

// Case 1: Material's accessibility state, kept while the screen is resumed.
enum class LifecycleEvent { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }
/** Whether accessibility is on and, where asked for, touch exploration and the primary and secondary services. */
class ComposeAccessibilityListener(touchExploration: Boolean, services: Boolean) : AccessibilityManager.AccessibilityStateChangeListener {
    @JvmField val enabledState = ValueState(false)
    @JvmField val touchExplorationListener = if (touchExploration) TouchExplorationListener() else null
    @JvmField val servicesListener = if (services) ServicesListener() else null

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        enabledState.value = enabled
    }

    class TouchExplorationListener : AccessibilityManager.TouchExplorationStateChangeListener {
        @JvmField val enabledState = ValueState(false)

        override fun onTouchExplorationStateChanged(enabled: Boolean) {
            enabledState.value = enabled
        }
    }

    class ServicesListener : AccessibilityManager.AccessibilityServicesStateChangeListener {
        @JvmField val primaryServiceState = ValueState(false)
        @JvmField val secondaryServiceState = ValueState(false)

        override fun onAccessibilityServicesStateChanged(manager: AccessibilityManager) {
            primaryServiceState.value = checkPrimaryService(manager)
            secondaryServiceState.value = checkSecondaryService(manager)
        }
    }

    companion object {
        /** A spoken-feedback service (a screen reader) is on. */
        @JvmStatic fun checkPrimaryService(manager: AccessibilityManager) =
            manager.getEnabledAccessibilityServiceList(android.accessibilityservice.AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()

        /** A generic-feedback service (such as switch access) is on. */
        @JvmStatic fun checkSecondaryService(manager: AccessibilityManager) =
            manager.getEnabledAccessibilityServiceList(android.accessibilityservice.AccessibilityServiceInfo.FEEDBACK_GENERIC).isNotEmpty()
    }
}
object AccessibilityApi33 {
    @JvmStatic fun addServicesStateChangeListener(manager: AccessibilityManager, listener: AccessibilityManager.AccessibilityServicesStateChangeListener) =
        manager.addAccessibilityServicesStateChangeListener(listener)
}
object ApiCasts {
    @JvmStatic fun asServicesListener(listener: Any) = listener as AccessibilityManager.AccessibilityServicesStateChangeListener
}

// Case 2: a drag's delta along the node's axis.
enum class DragOrientation { Vertical, Horizontal }
fun interface DeltaConverter { fun convert(delta: Float): Float }
interface DraggableNode {
    val orientation: DragOrientation
    val deltaConverter: DeltaConverter
    fun isReversed(): Boolean
}
interface DragScopeHolder {
    fun dragBy(delta: Float)

    companion object { @JvmStatic fun dispatch(holder: DragScopeHolder, delta: Float) = holder.dragBy(delta) }
}
class PointerDelta(@JvmField val packedValue: Long)
object OffsetMath {
    /** Both floats of a packed offset times [factor]. */
    @JvmStatic fun times(factor: Float, packed: Long): Long {
        val x = Float.fromBits((packed shr 32).toInt()) * factor
        val y = Float.fromBits(packed.toInt()) * factor
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}

// Cases 3, 4, 10 and the default: effects and their disposers.
interface EffectState
class CaseAction(val state: EffectState, val kind: Int)
class EffectDisposer(val target: EffectTarget, val action: CaseAction)
interface PositionProvider
interface PopupWindowLayout {
    fun setPositionProvider(provider: PositionProvider)
    fun updatePosition()
}
class PopupDisposeResult(val kind: Int)
interface JobTracker { fun register(job: Job) }
class UnregisterHandle(val kind: Int, val tracker: JobTracker, val job: Job)
class DisposeAction(val observer: ViewAttachObserver, val kind: Int)

// Case 9: a pending cancel handle and a result slot completed once.
interface CancelHandle { fun cancel() }
interface PendingCancel { var handle: CancelHandle? }
interface ResultSlot { var deferred: kotlinx.coroutines.CompletableDeferred<Unit>? }

// Cases 11 and 13: a badge placed on its anchor, a child with its layer.
object AlignmentLines {
    @JvmField val maxLine = Any()
    @JvmField val minLine = Any()
}
interface LayerHolder { val layer: Any? }

// Cases 15 and 21
interface PathHolder { val path: OutlinePath }

// Case 16
interface RegistryHandle

// Case 17
interface ReactionSet { val reactions: Any? }
interface ReactionContainer { val content: Any? }

// Case 25: a date range's highlight, cell positions packed as column and row.
interface SelectionRange {
    val start: Long
    val end: Long
    val startsAtHalf: Boolean
    val endsAtHalf: Boolean
}
interface SelectionColors { val highlightColor: Long }
object CellMath {
    /** The gap between [count] cells of [cellWidth] spread over [width] in [slots] slots. */
    @JvmStatic fun gapBetween(count: Float, cellWidth: Float, width: Float, slots: Float) = (width - count * cellWidth) / slots
}

// Cases 26 to 28
interface DateFormatter
class SavedDatePickerState(
    val selectedMillis: Long?, val displayedMillis: Long?, val yearRange: IntRange, val displayMode: Int, val formatter: DateFormatter, val locale: Locale,
)
interface CandidateItem
interface SelectableRange
fun interface SelectionPredicate { fun invoke(item: CandidateItem): Any }
interface ListenerEntry
interface ListenerOwner { val listeners: MutableCollection<ListenerEntry> }

// Case 24: the create-ticket form's answers, submitted as the ticket's attributes. The ticket type
// and its fields are the SDK's minified models: `a()` is a type's fields and a field's name, `h()`
// whether the form is sent with the field, `d()` a field's options, an option's `b()` its label.
interface TicketOption {
    fun a(): String
    fun b(): String
}
interface TicketOptions { fun a(): List<TicketOption>? }
interface TicketField {
    fun a(): String
    fun h(): Boolean
    fun d(): TicketOptions?
}
interface TicketTypeV2 { fun a(): List<TicketField> }
class SurveyUiQuestion(@JvmField val question: SurveyQuestion, private val answer: Any?) {
    fun answer() = answer
}
class DateAnswer
class FileAnswer
class ListAnswer
object NoAnswer
object SkippedAnswer
class TextAnswer(@JvmField val text: String)
class TicketFormState(@JvmField val questions: List<SurveyUiQuestion>, @JvmField val isUpdating: Boolean, @JvmField val hasError: Boolean) {
    companion object {
        /** The data class's copy with defaults: the questions stay. */
        @JvmStatic fun copy(state: TicketFormState, isUpdating: Boolean, hasError: Boolean, defaults: Int) = TicketFormState(state.questions, isUpdating, hasError)
    }
}
abstract class CreateTicketViewModel : ViewModel() {
    abstract val ticketType: TicketTypeV2?
    abstract val formState: MutableStateFlow<Any?>
    abstract val ioDispatcher: CoroutineContext
    abstract fun submitAttributes(attributes: List<*>)
}
/** Sends the ticket; its body is not in this repository. */
class SubmitTicketCoroutine(val formState: TicketFormState, val viewModel: CreateTicketViewModel, completion: Continuation<*>?) : SuspendLambdaBase(2, completion) {
    override fun invokeSuspend(result: Any?): Any? = Unit
}

// Cases 19 and 20: a GIF picked in the conversation, previewed before it is sent.
/** A GIF block's media: its URL, size and attribution. */
open class MediaPreview(@JvmField val url: String?, @JvmField val width: Int, @JvmField val height: Int, @JvmField val attribution: String?)
class PreviewMedia(@JvmField val url: String?, @JvmField val mimeType: String)
object PreviewUrls {
    @JvmField val logger = IntercomClient.log

    /** Only https URLs are previewed. */
    @JvmStatic fun isAllowed(uri: android.net.Uri) = uri.scheme == "https"
}
/** Sends the previewed media (kind 12, or 13 for fetched media) as a message once the preview screen returns. */
class ConversationCoroutine(val viewModel: Any, val media: MediaPreview, completion: Continuation<*>?, val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = (viewModel as ConversationViewModel).sendMedia(media)
}
