package unnamed

import android.content.SharedPreferences
import android.graphics.Rect
import android.os.StrictMode
import android.view.View
import androidx.camera.core.Logger
import androidx.camera.core.impl.Observable
import androidx.fragment.app.SpecialEffectsController
import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer

// The types DispatchTask's bodies take.

// ── Crash reports (kinds 1 to 3) ─────────────────────────────────────────────────────────────
class CrashCore(@JvmField val controller: CrashController)

/** The uncaught-exception handler; [handling] while it writes a crash. */
class CrashHandler { @JvmField val handling = AtomicBoolean() }

/** What a written event says of its session: id, time in seconds and extra keys. */
class EventMetadata(@JvmField val sessionId: String, @JvmField val timestampSeconds: Long, @JvmField val customKeys: Map<*, *>)

// ── Threads, serial queues, event posts (kinds 4, 10, 14) ────────────────────────────────────
/** The Process priority and StrictMode policy a factory's threads run with. */
class ThreadSettings(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)

/** Runs queued runnables on [executor], one after another. */
class SerialQueue(private val executor: Executor) {
    @JvmField val queue = java.util.ArrayDeque<Runnable>()
    private var active: Runnable? = null

    /** Starts the next queued runnable unless one is running. */
    @Synchronized fun scheduleNext() {
        if (active != null) return
        val next = queue.poll() ?: return
        active = next
        executor.execute {
            try {
                next.run()
            } finally {
                synchronized(this) { active = null }
                scheduleNext()
            }
        }
    }
}

interface BusEvent
class EventHub(@JvmField val sink: Consumer<BusEvent>)
/** Posts events to its hub (EventBus is ContentRequest's session factory). */
class EventPublisher(@JvmField val hub: EventHub)

// ── Material's date field (kind 5) ───────────────────────────────────────────────────────────
interface InputValidator

/** A date field's watcher: its layout, the date format, and whom an invalid date is told. */
class DateTextWatcher(
    @JvmField val layout: TextInputLayout,
    @JvmField val dateFormat: DateFormat,
    @JvmField val validator: InputValidator,
    @JvmField val errorView: TextInputLayout,
    @JvmField val listener: Listener,
) {
    fun interface Listener { fun notifyInvalid() }
}

object UtcCalendars {
    /** The start of today, in UTC. */
    @JvmStatic fun today(): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}

// ── Fragments and futures (kinds 7, 12, 13) ──────────────────────────────────────────────────
class OperationInfo(@JvmField val operation: SpecialEffectsController.Operation)

/** A future that a task completes with its result or its failure. */
open class ResultFuture : java.util.concurrent.CompletableFuture<Any?>() {
    fun fail(e: Exception) = completeExceptionally(e)
}
class TaskFuture : ResultFuture()

/** Performance monitoring's preferences, opened once. */
class PerfPreferences { @JvmField @Volatile var preferences: SharedPreferences? = null }

// ── CameraX's video encoder (kinds 18 to 27) ─────────────────────────────────────────────────
/** The encoder's states, in the order its switches number them. */
enum class EncoderState { CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED }

object StateIndex {
    @JvmStatic fun ordinal(state: EncoderState): Int = state.ordinal
}

/** The codec's callback of [encoder]; [reset] once the codec has been reset. */
class CodecCallback(@JvmField val encoder: VideoEncoder) { @JvmField var reset = false }

/** Tells of the encoder's start on the callback executor (kind 11). */
class CallbackTask(private val callback: CodecCallback, private val kind: Int) : Runnable {
    override fun run() = Logger.d(callback.encoder.tag, "Encode started")
}

/** The state observers of an encoder's input, with the executors they are told on. */
class ObserverMap { @JvmField val observers = LinkedHashMap<Observable.Observer<*>, Executor>() }

// ── expo-updates' error recovery (kind 28) and the messenger's error reports (default) ────────
enum class LaunchStep { LAUNCH_NEW_UPDATE, LAUNCH_CACHED_UPDATE }

/** The launch steps still to try after errors; [runStep] performs one. */
class LaunchProcedure(private val runStep: (LaunchStep) -> Unit) {
    @JvmField val errors = ArrayList<Exception>()
    @JvmField val remainingSteps = ArrayList(LaunchStep.entries)

    /** Runs the next step left, if any. */
    fun proceed() {
        remainingSteps.removeFirstOrNull()?.let(runStep)
    }
}

fun interface JobGroupsCallback { fun send(report: io.intercom.android.sdk.errorreporting.ErrorReport) }

// ── Transition epicenters (kind 6) ───────────────────────────────────────────────────────────
/** A view's frame in its parent, in pixels. */
data class ViewBounds(@JvmField val x: Int, @JvmField val y: Int, @JvmField val width: Int, @JvmField val height: Int) {
    companion object {
        /** Puts [view]'s bounds on screen in [rect]; a detached view leaves it as it is. */
        @JvmStatic fun apply(view: View, rect: Rect) {
            if (!view.isAttachedToWindow) return
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}
