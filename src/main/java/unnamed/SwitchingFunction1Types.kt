package unnamed

import android.view.KeyEvent
import androidx.compose.ui.graphics.Canvas
import androidx.lifecycle.ViewModel
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

// Types that SwitchingFunction1's kinds name and that no code of this repository creates:
// declared with the members the kinds use. Kinds 18 and 29 run from the app (see the README).

/** A bound function reference (kotlin's FunctionReferenceImpl), its arguments in the order the merged classes pass them. */
open class BoundReference(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags)

// Kind 1: a focusable node's key presses, kept in a hash table of 8-slot groups.
interface PressEvent
interface PressTable {
    val metadata: LongArray
    val values: Array<Any?>
    fun clear()
}
abstract class PressableNode {
    abstract val keyPressInteractions: PressTable
    abstract val interactionSource: Any?
    var pressInteraction: PressEvent? = null
    abstract val coroutineScope: CoroutineScope
    abstract fun onFocusGained()
    abstract fun onFocusLost()
}
/** Cancels a press; its body is not in this repository. */
class CancelPressTask(val node: PressableNode, val press: PressEvent, completion: Continuation<Any?>?, val kind: Int)

// Kinds 2 and 3.
interface CanvasLayer {
    fun draw(canvas: Canvas)

    companion object {
        @JvmStatic fun draw(layer: CanvasLayer, canvas: Canvas) = layer.draw(canvas)
    }
}

// Kind 4: its mapping is not in this repository, so the text comes back as it is.
object TextMapper {
    @JvmStatic fun map(text: String): Any? = text
}

// Kinds 5 to 8, 15 to 17, 22 and 23 (AnswerItem is the composer's, in AnswerInputParts.kt).
abstract class AnswerViewModel : ViewModel() {
    abstract val workContext: CoroutineContext
    abstract fun submit(item: AnswerItem)
}
class ReceiverTask(val model: AnswerViewModel, val item: AnswerItem, completion: Continuation<Any?>?, val kind: Int)
interface Query
interface QuerySource
interface QueryResolver { fun resolve(query: Query): Any? }
class BoundQuery(val resolver: QueryResolver, val source: QuerySource)
interface QueryHandler {
    fun resolvePrimary(query: Query): Any?
    fun resolveSecondary(query: Query): Any?
}
interface ConvertInput
interface Converter { fun convert(input: ConvertInput): Any? }
interface MapInput
interface BoundMapper {
    val mapper: java.util.function.BiFunction<Any?, MapInput, Any?>
    val source: Any?
}

// Kind 9: a screen's effects, applied in order.
interface Effect
class StateEffect(val value: Any?) : Effect
interface AsyncEffect : Effect
interface EffectDispatcher {
    val scope: CoroutineScope
    fun apply(value: Any?)
}
class EffectTask(val effect: AsyncEffect, completion: Continuation<Any?>?, val kind: Int)

// Kind 10.
interface SurveyEvent
interface SurveyState
class SurveyTask(val state: SurveyState, val model: SurveyViewModel, val event: SurveyEvent, completion: Continuation<Any?>?)

// Kind 11.
interface ListenerRegistry {
    val lock: ReentrantLock
    val listeners: Map<Any?, Any?>
}

// Kind 14.
interface KeyboardStateAction : CoroutineScope { val workContext: CoroutineContext }
class TextTask(val action: KeyboardStateAction, val text: String, completion: Continuation<Any?>?, val kind: Int)

// Kind 19: a pager's state, its current page set by compare-and-set.
data class PageUiState(val currentPage: Int) {
    companion object {
        /** copy() as compiled: mask bit 1 set keeps the current page. */
        @JvmStatic fun copyWith(state: PageUiState, unused: Any?, page: Int, flag: Boolean, mask: Int) =
            if (mask and 2 != 0) state else state.copy(currentPage = page)
    }
}
interface PageViewModel { val state: MutableStateFlow<Any?> }

// Kind 24: camera commands pruned before they are submitted.
interface CommandPruner
interface Command
interface PriorityCommand : Command
class BarrierCommand(val job: CompletableJob) : Command
class KeyedCommand(val key: Any?, val job: CompletableJob) : Command
interface CommandRequest {
    val key: Any?
    fun complete(value: Any?): Boolean
}
class RequestCommand(val request: CommandRequest, val dependencies: Set<KeyRef>) : Command
data class KeyRef(val key: Any?)
/**
 * Completes a job (kind 2) or a keyed command's job (kind 3) when the job it is attached to
 * completes. Kind 22 (ComposeComponents) tells the CompletionTarget [second] that the job [target]
 * completed; kind 23 completes the future of the completer [target] as the deferred [second] ended:
 * its value, its failure, or cancelled.
 */
class CompletionCallback(val target: Any, val kind: Int, val second: Any? = null) : (Throwable?) -> Unit {
    constructor(kind: Int, first: Any, second: Any?) : this(first, kind, second)

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        if (kind == 22) {
            (second as CompletionTarget).onCompletion(target as Job, cause)
            return
        }
        if (kind == 23) {
            val completer = target as FutureCompleter
            when (cause) {
                null -> completer.set((second as kotlinx.coroutines.Deferred<*>).getCompleted())
                is CancellationException -> completer.future?.cancel(false)
                else -> completer.setException(cause)
            }
            return
        }
        val job = if (kind == 3) (target as KeyedCommand).job else target as CompletableJob
        if (cause == null) job.complete() else job.completeExceptionally(cause)
    }
}

// Kind 26.
abstract class ClipboardNode : LocalConsumerNode { abstract val coroutineScope: CoroutineScope }
interface ClipboardService
object ClipboardKeys { @JvmField val service = Any() }
class ClipboardCallback(val node: ClipboardNode, val timestamp: Long)
class ClipboardTask(val node: ClipboardNode, val timestamp: Long, val service: ClipboardService, val callback: ClipboardCallback, completion: Continuation<Any?>?)

// Kind 28: a text field's hardware keys (ContentRequest is the field's key input).
/** Compose's KeyEvent: the platform event it wraps. */
class KeyInput(val nativeEvent: KeyEvent)
object KeyTyping {
    /** A key down that types a character. */
    @JvmStatic fun isTypedEvent(event: KeyEvent) =
        event.action == KeyEvent.ACTION_DOWN && event.unicodeChar != 0 && !Character.isISOControl(event.unicodeChar)
}
object KeyEventTypes {
    /** Compose's KeyEventType: 2 key down, 1 key up, 0 unknown. */
    @JvmStatic fun typeOf(event: KeyEvent) = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
/** An edit command that commits text, the cursor placed newCursorPosition after it. */
class CommitText(val text: String, val newCursorPosition: Int)
/** What a key command stands for (ContentDispatcher.commandFor). */
interface KeyCommand { val editsText: Boolean }
class ResultFlag(val kind: Int) { @JvmField var value = false }
/** The selection being prepared by key commands; its cached horizontal position is pending. */
class PreparedSelectionState { @JvmField var pending: Any? = null }
/** A key command's edit, starting from the field's value. */
class EditSession(val value: ContentCache, val source: ContentSource, val layout: Any?, val state: PreparedSelectionState) {
    var selection: Any? = value.selection
    var text: String = value.text
}
/** Runs a key command on an edit session; its body is not in this repository. */
class KeyCommandAction(val command: KeyCommand, val request: ContentRequest, val flag: ResultFlag, val kind: Int) : (EditSession) -> Unit {
    override fun invoke(session: EditSession) {}
}
object SelectionRanges { @JvmStatic fun same(a: Any?, b: Any?) = a == b }
/** A text field's value after an edit. */
class EditState(private val newText: String, private val newSelection: Any?) : ContentCache {
    override fun getText() = newText
    override fun getSelection() = newSelection

    companion object {
        /** copy() as compiled: mask bits 1 and 2 keep the text and the selection. */
        @JvmStatic fun copyOf(value: ContentCache, text: String, selection: Any?, mask: Int) =
            EditState(if (mask and 1 != 0) value.text else text, if (mask and 2 != 0) value.selection else selection)
    }
}
