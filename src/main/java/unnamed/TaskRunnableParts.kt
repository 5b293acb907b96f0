package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ListView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.Gson
import io.ably.lib.types.ErrorInfo
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Consumer
import javax.inject.Provider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// The types TaskRunnable's bodies take and build.

fun interface MillisClock {
    fun now(): Long
}

/** A value posted from any thread and set on the main thread (kind 0). */
open class LiveDataValue {
    @JvmField val mDataLock = Any()
    @JvmField var mPendingData: Any? = NOT_SET
    @JvmField var value: Any? = null

    open fun setValue(value: Any?) {
        this.value = value
    }

    companion object {
        @JvmField val NOT_SET = Any()
    }
}

// ── Batches flushed once activity stops (kind 2) ─────────────────────────────────────────────
fun interface Callback2 {
    fun fire()
}

class BatchScheduler(@JvmField val callback: Callback2?) {
    @JvmField var started = false

    fun start() {
        started = true
        callback?.fire()
    }
}

/** Flushes the batch once no activity has come for 2 s; until then the check comes back later. */
class RateLimiter(@JvmField val scheduler: BatchScheduler, @JvmField val clock: MillisClock, private val executor: ScheduledExecutorService) {
    @JvmField var checkScheduled = false
    @JvmField var lastActivityMillis = 0L

    fun scheduleCheck() {
        checkScheduled = true
        executor.schedule(TaskRunnable(this, 2), 2000, TimeUnit.MILLISECONDS)
    }
}

// ── List auto-scroll (kinds 4 and 13) ────────────────────────────────────────────────────────
/** A list that remembers which of its children is pressed. */
class TouchableView(context: Context) : ListView(context) {
    @JvmField var pressedView: View? = null

    public override fun drawableStateChanged() = super.drawableStateChanged()
}

/** The scroll speed over time: ramps up from the start, down after the stop. */
class FlingState {
    @JvmField var startTime = Long.MIN_VALUE
    @JvmField var stopTime = -1L
    @JvmField var deltaTime = 0L
    @JvmField var stopValue = 0f
    @JvmField var rampUpDuration = 500
    @JvmField var rampDownDuration = 500
    @JvmField var targetVelocity = 0f

    fun getValueAt(time: Long): Float = when {
        time < startTime -> 0f
        stopTime < 0 || time < stopTime -> 0.5f * ((time - startTime) / rampUpDuration.toFloat()).coerceIn(0f, 1f)
        else -> (1 - stopValue) + stopValue * ((time - stopTime) / rampDownDuration.toFloat()).coerceIn(0f, 1f)
    }
}

/** Scrolls a list while a touch rests near its edge. */
class ScrollAnimator(@JvmField val listView: TouchableView) {
    @JvmField val targetView = listView
    @JvmField val scroller = FlingState()
    @JvmField var animating = false
    @JvmField var needsReset = false
    @JvmField var needsCancel = false

    /** While the list can still scroll the way the velocity points. */
    fun canContinue(): Boolean =
        scroller.targetVelocity != 0f && listView.canScrollList(if (scroller.targetVelocity > 0) 1 else -1)
}

object ViewCompatHelper {
    @JvmField val viewMap = WeakHashMap<View, Any>()
}

/** The prompt's cancellation signals. */
class Tracker

// ── A realtime config stream, opened after any backoff (kind 6) ──────────────────────────────
/** Until when connecting is backed off. */
class TokenInfo(@JvmField val expiry: Date)

/** The installation's auth token and id, fetched as tasks. */
interface TokenTaskSource {
    fun primaryTask(): Task<*>

    fun secondaryTask(): Task<*>
}

class AuthGate(
    @JvmField val store: Store,
    @JvmField val authTasks: TokenTaskSource,
    @JvmField val executor: ScheduledExecutorService,
    @JvmField val clock: MillisClock,
    @JvmField val connector: Connector,
) {
    @JvmField var refreshing = false

    fun interface Store {
        fun current(): TokenInfo
    }

    /** Opens the stream with the token and id. */
    fun interface Connector {
        fun connect(token: Any?, id: Any?): Task<*>
    }

    fun canRefresh() = !refreshing

    /** Tries again once the backoff has ended. */
    fun scheduleRefresh() {
        refreshing = false
        val delay = store.current().expiry.time - clock.now()
        executor.schedule(TaskRunnable(this, 6), delay.coerceAtLeast(0), TimeUnit.MILLISECONDS)
    }
}

/** Kind 1: opens the stream once both the token and the id are fetched; fails if either failed. */
class CombinedTaskContinuation(
    @JvmField val gate: AuthGate,
    @JvmField val primary: Task<*>,
    @JvmField val secondary: Task<*>,
    @JvmField val kind: Int,
) : Continuation<MutableList<Task<*>>, Task<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<MutableList<Task<*>>>): Task<Any?> {
        val failure = primary.exception ?: secondary.exception
        if (failure != null) {
            return TaskCompletionSource<Any?>().apply { setException(IOException("Couldn't get the installation's token or id", failure)) }.task
        }
        return gate.connector.connect(primary.result, secondary.result) as Task<Any?>
    }
}

/** Kind 9: the attempt is over, so the stream may be opened again; hands on its failure. */
class TaskResultHandler(@JvmField val kind: Int, @JvmField val gate: AuthGate, @JvmField val refreshTask: Task<*>) : Continuation<MutableList<Task<*>>, Exception?> {
    override fun then(task: Task<MutableList<Task<*>>>): Exception? {
        synchronized(gate) { gate.refreshing = false }
        return refreshTask.exception
    }
}

// ── A realtime connection's state machine (kind 7) ───────────────────────────────────────────
class MutablePair(@JvmField var first: Any?, @JvmField var second: Any?)

interface NetworkListener

class NetworkMonitor {
    @JvmField val listeners = HashSet<NetworkListener>()
}

object ConnectionLog {
    @JvmStatic fun debug(tag: String, message: String) = Log.d(tag, message)

    @JvmStatic fun error(tag: String, message: String, error: Throwable) = Log.e(tag, message, error)
}

/** Runs its queued actions on its own thread, and changes state when a state's timeout passes. */
class ConnectionStateMachine(@JvmField val client: Client, @JvmField var state: State) {
    @JvmField val actions = java.util.ArrayDeque<Runnable>()
    @JvmField var transport: Any? = null
    @JvmField var networkListener: NetworkListener? = null
    @JvmField var running = false

    /** A connection state: terminal or not, and what a timeout of [timeout] ms leads to. */
    class State(@JvmField val name: String, @JvmField val terminal: Boolean, @JvmField val timeout: Long, private val onTimeout: State?) {
        fun checkTimeout(): MutablePair? = onTimeout?.let { MutablePair(it, null) }
    }

    class Client(@JvmField val platform: Platform)

    class Platform(@JvmField val networkMonitor: NetworkMonitor)

    /** Moves to the state in update.first. */
    @Synchronized fun setState(transition: Any?, update: MutablePair) {
        state = update.first as State
        (this as Object).notifyAll()
    }

    companion object {
        @JvmField val defaultErrorInfo = ErrorInfo("Connection failed", 503, 80000)
    }
}

// ── A constrained executor (kind 8) ──────────────────────────────────────────────────────────
/** Runs queued runnables on an executor, at most [maxConcurrency] at a time. */
class TaskWorker(@JvmField val name: String, private val maxConcurrency: Int, private val executor: Executor) : Executor {
    @JvmField val activeWorkers = AtomicInteger()
    @JvmField val queue = LinkedBlockingQueue<Runnable>()

    init {
        instanceCount++
    }

    override fun execute(runnable: Runnable) {
        queue.offer(runnable)
        startWorker()
    }

    fun startWorker() {
        while (true) {
            val active = activeWorkers.get()
            if (active >= maxConcurrency) return
            if (activeWorkers.compareAndSet(active, active + 1)) {
                executor.execute(TaskRunnable(this, 8))
                return
            }
        }
    }

    companion object {
        @JvmField var instanceCount = 0
    }
}

// ── Other jobs ───────────────────────────────────────────────────────────────────────────────
fun interface Listener {
    fun handle()
}

/** Listeners added while a dispatch runs wait for the next one (kind 10). */
class ListenerQueue {
    @JvmField val lock = Any()
    @JvmField var processing = ArrayList<Listener>()
    @JvmField var pending = ArrayList<Listener>()
}

/** A fast scroller's thumb: 1 fading in, 2 shown, 3 fading out (kind 14). */
class ScrollbarFader {
    @JvmField val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    @JvmField var state = 0
}

/** An animation started on a container once it is attached (kind 17). */
class ViewAnimation(
    @JvmField val container: ViewGroup,
    @JvmField val animation: Animation,
    @JvmField val endAction: Runnable,
    @JvmField val runner: Runner,
) {
    fun interface Runner {
        fun start(animation: Animation, endAction: Runnable, container: ViewGroup)
    }
}

class DeferredCall(@JvmField val receiver: Any?, @JvmField val argument: Any?)

class ViewHolder(@JvmField val loadingView: View, @JvmField val contentView: View)

// ── A media period's sample queues, released with its extractor (kind 21) ───────────────────
fun interface SessionReference {
    fun release(dispatcher: Any?)
}

fun interface Extractor {
    fun release()
}

class SampleBuffer(@JvmField val dispatcher: Any?) {
    @JvmField val samples = ArrayList<Any>()
    @JvmField var session: SessionReference? = null
    @JvmField var format: Any? = null
    @JvmField var upstreamFormat: Any? = null

    fun reset(resetUpstreamFormat: Boolean) {
        samples.clear()
        if (resetUpstreamFormat) upstreamFormat = null
    }
}

class SampleLoader(@JvmField val buffers: Array<SampleBuffer>, @JvmField val extractorSlot: MutablePair)

// ── The messenger's stored metrics, sent and then deleted (kinds 23 and 24) ──────────────────
/** Reads each JSON file of a folder as [type] for the collector; unreadable files are skipped. */
class MetricsReader {
    fun read(dir: File, type: Class<*>, collector: Consumer<Any?>, parser: Gson) {
        dir.listFiles { file -> file.name.endsWith(".json") }?.forEach { file ->
            runCatching { parser.fromJson(file.readText(), type) }.getOrNull()?.let(collector::accept)
        }
    }
}

class ListCollector(@JvmField val list: List<*>) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any?) {
        (list as MutableList<Any?>).add(item)
    }
}

/** Kind 27: collects into the list. */
class DeferredCallback2(@JvmField val list: List<*>, @JvmField val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any?) {
        (list as MutableList<Any?>).add(item)
    }
}

class MetricsUploader(
    @JvmField val reader: MetricsReader,
    @JvmField val metricsDir: File,
    @JvmField val opsMetricsDir: File,
    @JvmField val parser: Gson,
    @JvmField val apiProvider: Provider<MessengerSession>,
)

/** Once the server has the metrics, their files are deleted. */
class DiffResult(@JvmField val uploader: MetricsUploader, @JvmField val metrics: ArrayList<*>, @JvmField val opMetrics: ArrayList<*>) : Callback {
    override fun onResponse(call: Call, response: Response) = response.use {
        if (it.isSuccessful) TaskRunnable(this, 24).run()
    }

    /** The files stay, to be sent next time. */
    override fun onFailure(call: Call, e: IOException) {}
}

object FileUtil {
    @JvmStatic fun deleteFile(file: File) = file.delete()
}

// ── Periodic reports (kind 25) ───────────────────────────────────────────────────────────────
class CodePair(@JvmField val first: Int, @JvmField val second: Int)

class ReportMessage(@JvmField val code: CodePair)

class PeriodicReporter(
    @JvmField val scheduler: ScheduledExecutorService,
    @JvmField val intervalSeconds: Long,
    private val sink: Consumer<ReportMessage>,
) {
    @JvmField var future: ScheduledFuture<*>? = null

    fun send(message: ReportMessage) = sink.accept(message)
}

class WrongThreadException(current: String, main: String) :
    IllegalStateException("Expected to run on the main thread '$main' but was on '$current'")

// ── Images handed from one step to the next (kind 27) ────────────────────────────────────────
open class ImageRef : Closeable {
    @JvmField var closed = false

    override fun close() {
        closed = true
    }

    companion object {
        @JvmStatic fun isValid(image: ImageRef?) = image != null && !image.closed

        @JvmStatic fun closeSafely(image: ImageRef?) = image?.close()
    }
}

/** Processes the latest image handed to it, one at a time, on its executor. */
class ImageJob(@JvmField val executors: Executors, private val processor: Processor) {
    @JvmField var pendingImage: ImageRef? = null
    @JvmField var pendingStatus = 0
    @JvmField var hasPending = false
    @JvmField var running = false

    class Executors(@JvmField val executor: Executor)

    fun interface Processor {
        fun process(status: Int, image: ImageRef)
    }

    fun process(status: Int, image: ImageRef) = processor.process(status, image)

    /** An image came while this one was processed: run again. */
    fun shouldReschedule(): Boolean {
        if (hasPending) running = true
        return hasPending
    }
}
