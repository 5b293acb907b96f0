package unnamed

import android.view.animation.PathInterpolator
import android.view.inputmethod.InputMethodManager
import io.intercom.android.sdk.models.Conversation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

// The types ActionEmitter's kinds take as target and value. No code of this repository creates an
// ActionEmitter, so they are declared with the members the kinds use.

/** kotlinx's runBlocking and withContext as the compiled lambdas call them; [block] is a suspend lambda. */
object CoroutineBuilders {
    /** Blocks this thread until [block] has run in [context]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun runBlocking(context: CoroutineContext, block: Any?): Any? =
        kotlinx.coroutines.runBlocking(context, block as suspend CoroutineScope.() -> Any?)

    @Suppress("UNCHECKED_CAST")
    suspend fun withContext(context: CoroutineContext, block: Any?): Any? =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)
}

object MainDispatcher { @JvmField val dispatcher: CoroutineContext = Dispatchers.Main }

/** A messenger task launched by a collector; its body is not in this repository. */
class IntercomTask(val target: Any?, completion: Continuation<*>?, val kind: Int)

// Kind 0
object IntercomSignalEvent
interface IntercomController { val scope: CoroutineScope }

// Kinds 1, 2 and 11: the text field's input method.
interface ImeManager {
    val view: Any?
    fun imm(): InputMethodManager
    fun requireImm(): InputMethodManager
    fun refresh()
}
interface CursorAnchorMonitor { val imeManager: ImeManager }

// Kind 3
/** The lazy list's layout: the items in view and the viewport (TaggedHolder reads them). */
interface LayoutInfo {
    val visibleItems: List<*>
    val extraItemCount: Int
    val itemSize: Int
    val itemSpacing: Int
    val viewportStartOffset: Int
    val viewportEndOffset: Int
}
interface LayoutUpdates { fun notify(value: Any?) }
interface LayoutInfoHolder {
    var current: LayoutInfo?
    val updates: LayoutUpdates
}

/** A state flow as the compiled code sets it: updateState(null, value) sets it outright. */
interface UiStateFlow {
    val value: Any?
    fun updateState(expected: Any?, value: Any?): Boolean
}

// Kind 4: the conversation rating's reply.
class IntercomConversationEvent(val conversation: Conversation)
enum class RatingMood { Sad }
interface RatingSelection { val mood: RatingMood }
data class ConversationRef(val conversationId: String)
data class RatingForm(val reply: ConversationRef?)
data class RatingContent(val selection: RatingSelection, val form: RatingForm)
interface RatingViewModel { val uiState: UiStateFlow }

// Kinds 5 and 6: the predictive back gesture.
class BackGestureEvent(val touchX: Float, val touchY: Float, val progress: Float, val swipeEdge: Int)
enum class SwipeEdge { Left, Right, None }
class BackGestureState(val touchX: Float, val touchY: Float, val progress: Float, val swipeEdge: SwipeEdge)
interface BackGestureStateHolder { val state: MutableStateFlow<Any?> }
interface ProgressAnimatable { suspend fun snapTo(value: Float) }
fun interface Easing { fun transform(fraction: Float): Float }
object BackProgressEasing {
    /** Material's predictive-back curve, cubic-bezier(0.1, 0.1, 0, 1). */
    @JvmField val curve = PathInterpolator(0.1f, 0.1f, 0f, 1f).let { Easing(it::getInterpolation) }
}

// Kind 7
interface IndexedForwarder {
    val flow: Any?
    val consumer: Any?
}
interface IndexedConsumer { fun consume(value: IndexedValue<*>) }

// Kind 8
interface ScreenEvent
interface ScreenContentEvent : ScreenEvent
interface ScreenErrorEvent : ScreenEvent
interface ScreenCloseEvent : ScreenEvent
interface ScreenViewModel {
    val state: UiStateFlow
    val closeEvents: MutableSharedFlow<Unit>
}

// Kind 10
interface ItemEvent
interface ItemSelectedEvent : ItemEvent
interface ItemViewModel { var selectedEvent: ItemSelectedEvent? }

// Kind 12
interface PendingState
interface RefreshCoordinator {
    val connection: Connection
    fun refresh(force: Boolean)

    interface Connection { fun state(): Any? }
}

// Kind 13
interface IntercomStatusEvent {
    val status: Status

    interface Status { val config: Config }
    interface Config { fun isEnabled(): Boolean }
}

// Kind 14
enum class SurveyEffect { CLOSE }

// Kind 15: expo-updates' loader reporting an asset.
interface AssetLoadProgress {
    val asset: Asset
    val successfulCount: Int
    val failedCount: Int
    val totalCount: Int

    interface Asset {
        val name: String?
        val key: String?
    }
}
interface AppLoaderObserver {
    val controller: Controller

    interface Controller { val delegate: Any? }
}
interface UpdatesDelegate {
    val logger: Logger

    interface Logger { fun info(message: String, code: ErrorCode, updateId: String?, assetId: String?) }
}

// Kinds 16 to 19
interface FloatStateOwner {
    val state: FloatState

    interface FloatState { fun update(value: Float) }
}
interface ItemUpdate
interface UpdateForwarder {
    val receiver: Receiver

    interface Receiver { fun accept(update: ItemUpdate) }
}
interface RelayEvent
interface EventRelay { val channel: SendChannel<Any?> }
interface SignalChannel { fun signal(value: Unit) }

// Kinds 20 and 21: press and drag interactions.
class PressCancel(@JvmField val press: Press)
class DragStart
class DragStop
interface IntState
interface SnapshotIntState : IntState {
    fun readValue(): Int
    fun writeValue(value: Int)
}

// Kind 22: a remote configuration applied to its consumer.
interface RemoteConfiguration {
    val content: Content

    interface Content { val data: Any? }
}
enum class ReloadReason { GENERAL }
interface ConfigConsumer {
    var configuration: RemoteConfiguration?
    var pendingReset: Boolean
    fun reset()
    fun reload(data: Any?, reason: ReloadReason)
}

// Kinds 23 to 26
interface InputViewModel { val loading: MutableStateFlow<Boolean> }
interface QueryViewModel {
    val query: String
    fun search(query: String)
}
object DismissEffect
interface EffectViewModel { val effects: MutableSharedFlow<Any?> }
interface CountListener { fun onCountUpdate(count: Int) }

// The other kinds: stream events relayed under the relay's lock.
interface StreamEvent
class StreamHandle(val source: StreamSource)
class StreamOpenedEvent(val payload: Any?) : StreamEvent
interface StreamRelay {
    val lock: Any
    var currentHandle: StreamHandle?
    fun dispatch(event: StreamEvent)
}
