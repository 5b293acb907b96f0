/*
 * Gives the background cases the shapes they call into. Most are interfaces whose methods take the
 * caller's Continuation and return Any?, the form a Kotlin suspend function has when called from
 * Java. The rest are small holders that keep a target and a kind. The few bodies only forward:
 * companion functions call the instance method, and NodeLocals, ResultForwarding, ViewTags,
 * StackTraces and ScopeChecks each wrap one call.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel
import java.io.File
import java.util.Queue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// Types that BackgroundTaskContinuation's cases name; no code of this repository creates the class
// except Debouncer, which launches case 21, and case 23, which launches case 22. Declared with the
// members the cases use.

typealias ReplayCoroutine = SuspendLambdaBase
/**
 * Both aliases make the replay names the very same types as the upload command types, so values
 * pass between code using either name without conversion.
 */
typealias ReplayCommand = UploadCommand
typealias ReplayCommandType = UploadCommandType

/** A flow that the compiled lambdas collect, passing their own frame. */
interface ValueFlow { fun collect(collector: Any?, continuation: Continuation<*>): Any? }
/**
 * Unlike collect, which takes the caller's frame as an explicit parameter, emit is a Kotlin
 * suspend function, so Kotlin callers await it directly.
 */
interface SharedEventFlow : ValueFlow { suspend fun emit(value: Any?) }
interface EventStream { val flow: ValueFlow }

// Collectors and lambdas made by the cases; their bodies are not in this repository.
class ForwardingCollector(val target: Any?, val kind: Int)
class CollectorLambda(val kind: Int, val target: Any?, val scope: CoroutineScope?) {
    /**
     * The primary constructor's property initializer sets counter to null before this body runs,
     * so the assignment here is what leaves counter set; this path always uses kind 0, the emitter
     * as target and no scope.
     */
    constructor(counter: IntHolder, emitter: EmissionCollector) : this(0, emitter, null) { this.counter = counter }
    var counter: IntHolder? = null
}
class StateUpdateCollector(val state: MutableValueState, val kind: Int)
class ActionCollector(val handler: ActionHandler, val kind: Int)
/**
 * Each invoke calls reader again and returns its value; nothing is cached between calls.
 */
class ReadingLambda(val kind: Int, val reader: Function0<*>) : () -> Any? {
    override fun invoke(): Any? = reader()
}
class SourceLambda(val node: ObservedNode, val kind: Int)
class NodeLambda(val node: TextInputNode, val kind: Int)
class NodeCallback(val node: TextInputNode, val kind: Int)
class FunctionReferenceAdapter(
    val arity: Int, val receiver: Any?, val owner: Class<*>, val name: String, val signature: String, val flags: Int, val kind: Int,
)
class ScreenRefreshTask(val model: ScreenModel, completion: Continuation<Any?>?)
class ContextTaskBlock(val task: ContextTask, completion: Continuation<Any?>?, val kind: Int)
class IdleBlock(val arity: Int, completion: Continuation<Any?>?, val kind: Int)
class UpdatesCallback(val controller: UpdatesController, val kind: Int)

interface ValueSink
interface EmissionCollector
/**
 * JvmField exposes value as a plain public field, so Java code reads and increments it directly;
 * one holder can be shared to count across several calls.
 */
class IntHolder(@JvmField var value: Int)
interface MutableValueState { val value: Any? }
interface EffectHandler
interface ObservedNode
interface ContextTask
interface ProcessorEvent
interface ChannelCursor

// Case 2: expo-updates loading a remote update.
interface UpdatesController {
    val database: UpdatesDatabase
    val settings: Any?
    val stateListener: StateListener
    var updateState: UpdateCheckState
    val logger: Logger
    /**
     * Null when there is no launched update, so callers must check before reading its updateId.
     */
    fun launchedUpdate(): LaunchedUpdate?

    interface StateListener { fun onStateChanged(state: UpdateCheckState) }
    interface Logger { fun error(message: String, cause: Exception, code: UpdatesErrorCode, updateId: String?) }
    interface LaunchedUpdate { val updateId: Any }
}
interface RemoteUpdateTask { fun load(callback: UpdatesCallback, continuation: Continuation<*>): Any? }
interface UpdateLoadResult { val updateEntity: Any?; val directive: Any? }
interface ReplacementDirective
enum class UpdateCheckState { IDLE, NEW_UPDATE_LOADED }
enum class UpdatesErrorCode { UpdateFailedToLoad }

// Case 3.
abstract class EventProcessor {
    abstract val channel: Any?
    abstract fun process(event: ProcessorEvent, continuation: Continuation<*>): Any?

    companion object {
        // A static entry point that dispatches to the instance method, so Java callers can write
        // EventProcessor.process(p, e, c) and still reach the subclass's override;
        // ScreenModel.applyConfig and ResourceLoader.loadAll work the same way.
        @JvmStatic fun process(processor: EventProcessor, event: ProcessorEvent, continuation: Continuation<*>) =
            processor.process(event, continuation)
    }
}

// Case 6: a screen model refreshed from a new config.
abstract class ScreenModel {
    abstract val dispatcher: CoroutineContext
    abstract val refresher: Refresher
    abstract val events: EventEmitter
    abstract fun applyConfig(config: SessionConfig)

    interface Refresher { fun restart() }
    interface EventEmitter { fun emit(value: Any?, continuation: Continuation<*>): Any? }

    companion object {
        @JvmStatic fun applyConfig(model: ScreenModel, config: SessionConfig) = model.applyConfig(config)
    }
}
class RefreshEvent private constructor() {
    /**
     * The private constructor makes INSTANCE the only RefreshEvent, so a collector can test for it
     * by identity.
     */
    companion object { @JvmField val INSTANCE = RefreshEvent() }
}

// Case 7.
interface JoinableJob { fun join(continuation: Continuation<*>): Any? }
interface PendingAction { fun run(continuation: Continuation<*>): Any? }

// Case 8: a Compose text field's input session.
interface TextInputNode : LocalConsumerNode {
    val fieldState: Any?
    val layoutState: Any?
    val keyboardOptions: KeyboardOptionsSpec
    val singleLine: Boolean
    val receiveContentConfig: Any?

    interface KeyboardOptionsSpec { fun toImeOptions(singleLine: Boolean): Any? }
}
interface TextInputSessionScope
interface ViewSettings
object NodeLocals {
    /**
     * Reads the value for key as seen at the node's position; NodeLocals only forwards to the
     * node's own currentValueOf.
     */
    @JvmStatic fun currentValueOf(node: LocalConsumerNode, key: Any?): Any? = node.currentValueOf(key)
}
object LocalKeys {
    /**
     * A bare Any equals only itself, so this key matches only lookups that pass this very object.
     */
    @JvmField val viewSettings = Any()
    /**
     * The default factory yields null, so reading this local with no provider above gives null.
     */
    @JvmField val targetLocal = androidx.compose.runtime.ProvidableCompositionLocal<PressAction?> { null }
}

// Cases 10 to 15.
interface TicketViewModel {
    val ticketRepository: Repository
    interface Repository { val service: Any? }
}
interface TicketService { fun update(ticketId: String, body: RequestBody, continuation: Continuation<*>): Any? }
/**
 * Builds a new zero-length body on each call, with no content type, since toRequestBody's media
 * type defaults to null.
 */
object EmptyBody { @JvmStatic fun create(): RequestBody = ByteArray(0).toRequestBody() }
interface InteractionSource { fun emit(interaction: Any?, continuation: Continuation<*>): Any? }
object InteractionDefaults { @JvmField val DEFAULT = Any() }
interface PressInfo { val position: Long }
class Press(val position: Long)
class PressRelease(val press: Press)
abstract class ResourceLoader {
    abstract fun loadAll(continuation: Continuation<*>): Any?

    companion object {
        @JvmStatic fun loadAll(loader: ResourceLoader, continuation: Continuation<*>) = loader.loadAll(continuation)
    }
}
interface ScreenHost { val controller: Any? }

// Cases 16 to 18: results handed on to their targets.
interface AsyncResult
interface CompletableTarget { fun complete(result: AsyncResult) }
interface BatchLoader { fun invoke(continuation: Continuation<*>): Any? }
object ResultForwarding {
    @JvmStatic fun forward(result: AsyncResult, target: CompletableTarget) = target.complete(result)
}
interface DispatchHolder { val context: CoroutineContext }

// Case 20: a view's composer, done with the view.
interface ViewComposer { val frameContext: CoroutineContext }
object ViewTags {
    /**
     * View.getTag gives null when nothing was stored under this id, so the result may be null.
     */
    @JvmStatic fun compositionContext(view: View): Any? = view.getTag(finance.clapp.app.R.id.androidx_compose_ui_view_composition_context)
}

// Case 21.
object StackTraces { @JvmStatic fun format(failure: Throwable?): String = Log.getStackTraceString(failure) }

// Cases 22 and 23: the replay's command loop.
interface ReplayPipeline {
    val events: CommandQueue
    val storage: Storage
    val logger: SessionReplayLogger
    /**
     * Atomic counters let several threads bump the event count and size without a lock.
     */
    val eventCount: AtomicInteger
    val eventSize: AtomicInteger
    val taskRunner: TaskRunner
    val uploadSignals: Queue<String>
    var flushPending: Boolean
    val enabled: Boolean

    interface Storage {
        val directory: File
        fun reset()
        fun write(event: RREvent)
    }
    interface TaskRunner { fun launch(block: Any?): Any? }
}
/**
 * True while the scope's Job is active; a scope whose context has no Job counts as active, as
 * kotlinx.coroutines defines isActive.
 */
object ScopeChecks { @JvmStatic fun isActive(scope: CoroutineScope) = scope.isActive }
