package unnamed

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.SessionConfig
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import io.ably.lib.objects.LiveObjectsPlugin
import io.ably.lib.types.ErrorInfo
import io.ably.lib.types.ProtocolMessage
import java.util.concurrent.atomic.AtomicBoolean

// The roles MultiCallbackAdapter plays and the types its bodies take and build.

// ── Roles ───────────────────────────────────────────────────────────────────────────────────────
/** Data-transport's work inside one database transaction. */
interface TransactionBlock { fun clearDroppedLogs(): Any? }
/** A main-thread idle handler: false removes it. */
interface IdleCallback { fun onIdle(): Boolean }
/** Firebase's deferred component: told once the remote config component is there. */
interface ProviderHandler { fun onConfigReady(provider: ComponentProvider) }
interface DataConsumer { fun accept(obj: Any?) }
interface ObserverDisposer { fun dispose() }
interface TimedEventListener { fun onTimedEvent(time: Long, event: TimedEvent) }
/** What an Ably transport hands its connection manager. */
interface TransportMessageListener {
    @Throws(io.ably.lib.types.AblyException::class)
    fun onMessage2(protocolMessage: ProtocolMessage)
}

// ── CameraX ─────────────────────────────────────────────────────────────────────────────────────
/** The video capture whose stream updates are awaited. */
interface VideoCaptureHost
/** The camera state a preview keeps. */
class PreviewState { @JvmField var transformationInfo: androidx.camera.core.SurfaceRequest.TransformationInfo? = null }
/** Keeps the latest image; an older one not taken yet is closed. */
class ImageQueue {
    private var latest: ImageProxy? = null
    @Synchronized fun enqueue(image: ImageProxy) { latest?.close(); latest = image }
    @Synchronized fun take(): ImageProxy? = latest.also { latest = null }
}
class ImageQueueHolder(@JvmField val queue: ImageQueue)

/**
 * Completes a video capture's stream update when a capture with the update's tag starts, then leaves
 * the session; a cancelled update only leaves it (DispatchRunnable kind 15).
 */
class StreamUpdateCallback(private val cancelled: AtomicBoolean, private val completer: FutureCompleter, private val builder: SessionConfig.Builder) : CameraCaptureCallback() {
    override fun onCaptureStarted(captureConfigId: Int) {
        if (cancelled.get()) return
        completer.set(null)
        builder.removeCameraCaptureCallback(this)
    }
}

// ── Compose and the main thread's idle work ─────────────────────────────────────────────────────
/** Compose's snapshot apply observers. */
object ApplyObservers {
    @JvmField val LOCK = Any()
    @JvmField var observers: List<Any?> = emptyList()
}
/** Work that runs when the main thread is idle. */
class IdleScheduler {
    @JvmField val pending = ArrayDeque<Runnable>()

    companion object {
        @JvmStatic fun runPending(scheduler: IdleScheduler) {
            while (true) (synchronized(scheduler) { scheduler.pending.removeFirstOrNull() } ?: return).run()
        }
    }
}

// ── Events by time ──────────────────────────────────────────────────────────────────────────────
interface TimedEvent
fun interface TimedEventCallback { fun onEvent(started: Boolean, time: Long, event: TimedEvent) }
class TimedEventSource(@JvmField val listeners: List<TimedEventCallback>)
object EventDispatch {
    @JvmStatic fun dispatchStart(time: Long, event: TimedEvent, listeners: List<TimedEventCallback>) = listeners.forEach { it.onEvent(true, time, event) }
    @JvmStatic fun dispatchEnd(time: Long, event: TimedEvent, listeners: List<TimedEventCallback>) = listeners.forEach { it.onEvent(false, time, event) }
}
interface DispatchEvent
fun interface EventDispatcher { fun dispatch(event: DispatchEvent) }

// ── Data transport, Crashlytics' rollouts ───────────────────────────────────────────────────────
/** A backend and priority that events are kept for. */
class EventContext(@JvmField val backendName: String, @JvmField val priority: Int)
/** A query over the event store's database (kind 13: the contexts that have events). */
class StoreQuery(private val kind: Int) {
    fun apply(db: SQLiteDatabase): List<EventContext> =
        db.rawQuery("SELECT DISTINCT backend_name, priority FROM transport_contexts", null).use { c ->
            List(c.count) { c.moveToNext(); EventContext(c.getString(0), c.getInt(1)) }
        }
}
fun interface UploadScheduler { fun schedule(context: EventContext, attempt: Int, force: Boolean) }
/** A service's parts: its store and handler, or its subscribers, source and executor. */
class ServiceBundle(@JvmField val store: Any?, @JvmField val handler: Any?, @JvmField val subscribers: Any?, @JvmField val source: Any?)
interface ConfigComponent
interface ConfigRegistry : ConfigComponent { fun getInstance(namespace: String): ConfigInstance }
class ConfigInstance(@JvmField val rollouts: ServiceBundle)
interface RolloutsSource { fun fetch(): Task<*> }
interface RolloutsSubscriber { fun onRolloutsStateChanged(state: Any?) }
/** Hands the fetched rollouts to the subscriber (kind 12). */
class TaskCallback(private val bundle: ServiceBundle, private val task: Task<*>, private val subscriber: RolloutsSubscriber, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = subscriber.onRolloutsStateChanged(result)
}

// ── Promises, intents ───────────────────────────────────────────────────────────────────────────
interface PromiseHandle {
    fun resolve(value: Any?)
    fun reject(e: Exception)
}
class OperationException : Exception("The operation failed")
/** A wakeful intent's work: done once its task completes. */
object IntentTasks {
    @JvmStatic fun complete(intent: Intent) { Log.d("IntentTasks", "done: ${intent.action}") }
}

// ── Ably's connection manager ───────────────────────────────────────────────────────────────────
enum class ConnectionPhase { initialized, connecting, connected, disconnected, suspended, closing, closed, failed }
/** A connection state with its reason. */
class StateIndication(@JvmField val state: ConnectionPhase, @JvmField val reason: ErrorInfo?, @JvmField val fallback: String?)
fun interface AuthErrorListener { fun onAuthError(reason: ErrorInfo) }
class RealtimeClientRef(@JvmField val authListener: AuthErrorListener)
class ConnectionRef { @JvmField var id: String? = null }
/** A transport and the connection manager it reports to. */
class TransportHandle(@JvmField val connectionManager: ActionQueue)
/** Asks for a new token and authorizes the connection with it. */
class ReauthAction(private val queue: ActionQueue) : Runnable { override fun run() = queue.reauthorize() }

/**
 * Ably's connection manager: its transport and state; how it reacts to each protocol message is the
 * realtime client's (no Ably connection is made here).
 */
abstract class ActionQueue(@JvmField val client: RealtimeClientRef, @JvmField val connection: ConnectionRef) {
    @JvmField var transport: TransportHandle? = null
    @JvmField val heartbeatWaiters = HashSet<Any?>()
    @JvmField var currentState = StateIndication(ConnectionPhase.initialized, null, null)
    @JvmField var objectsPlugin: LiveObjectsPlugin? = null

    open fun setState(transport: TransportHandle?, change: StateIndication) { currentState = change }
    abstract fun onAck(message: ProtocolMessage)
    abstract fun onNack(message: ProtocolMessage)
    abstract fun onConnected(message: ProtocolMessage)
    abstract fun trySendClose(): Boolean
    abstract fun onError(message: ProtocolMessage)
    abstract fun onChannelMessage(message: ProtocolMessage)
    abstract fun reauthorize()
    open fun runAction(action: Runnable) = action.run()

    companion object {
        /** Token errors are codes 40140 to 40149. */
        @JvmStatic fun isTokenError(error: ErrorInfo) = error.code in 40140..40149
    }
}
object AblyLog {
    @JvmField var level = 5
    @JvmStatic fun verbose(tag: String, message: String) { Log.v(tag.ifEmpty { "Ably" }, message) }
    @JvmStatic fun error(tag: String, message: String) { Log.e(tag.ifEmpty { "Ably" }, message) }
    @JvmStatic fun error(tag: String, message: String, t: Throwable) { Log.e(tag.ifEmpty { "Ably" }, message, t) }
}
