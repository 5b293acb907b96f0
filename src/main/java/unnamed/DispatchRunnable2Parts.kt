package unnamed

import android.hardware.camera2.CameraCaptureSession
import androidx.camera.core.SurfaceRequest
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger
import org.json.JSONArray
import org.json.JSONObject

// The types DispatchRunnable2's bodies take.

/** Hands a capture session's callbacks on to the callback it wraps (kinds 0 and 1). */
class CaptureCallbackForwarder(@JvmField val callback: CameraCaptureSession.CaptureCallback)

// ── Event scheduling for upload (kind 3) ─────────────────────────────────────────────────────
class EventRecord

/** Which backend an event goes to. */
class TransportContextInfo(@JvmField val backendName: String)

fun interface ScheduleCallback {
    fun onScheduled(error: Exception?)
}

/** A transport backend, which adds what it needs to each event before it is stored. */
fun interface DecoratingBackend {
    fun decorate(event: EventRecord): EventRecord
}

/** Schedules events: each is decorated by its backend and stored to be uploaded. */
class EventDispatchScheduler {
    @JvmField val backends = Backends()
    @JvmField val guard = Guard()
    /** Stored events, by backend, waiting for upload (no upload server is reached from here). */
    @JvmField val stored = ArrayList<Pair<TransportContextInfo, EventRecord>>()

    class Backends {
        @JvmField val byName = HashMap<String, DecoratingBackend>()

        fun lookup(name: String): DecoratingBackend? = byName[name]
    }

    /** Runs a section while no other runs, as a store transaction would. */
    class Guard {
        @Synchronized fun runCritical(section: IndexedTask): Any? = section.execute()
    }

    companion object {
        @JvmField val LOGGER: Logger = Logger.getLogger("DefaultScheduler")
    }
}

/**
 * Deferred steps, by kind: 3 stores a scheduled event (scheduler, context, event); 19 writes the
 * session's user id (session metadata); other kinds are listeners that have no step of their own.
 */
class IndexedTask(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val value: Any?,
    @JvmField val kind: Int,
) : Runnable {
    constructor(target: Any?, kind: Int) : this(target, null, null, kind)

    fun execute(): Any? {
        run()
        return null
    }

    fun fire() = run()

    override fun run() {
        when (kind) {
            3 -> (target as EventDispatchScheduler).stored.add(argument as TransportContextInfo to value as EventRecord)
            19 -> (target as SessionMetadata).let { it.store.writeUserId(it.sessionId, it.userIdRef.reference) }
        }
    }
}

// ── A camera preview on a TextureView (kind 9) ───────────────────────────────────────────────
/** The surface a TextureView preview hands out, and who waits for it to be unused. */
class TextureViewHost {
    @JvmField var surfaceNotInUseListener: IndexedTask? = null
    @JvmField var pendingFuture: ListenableFuture<*>? = null
    @JvmField var pendingRequest: SurfaceRequest? = null
}

// ── Crash-report session metadata (default kind) ─────────────────────────────────────────────
/** Writes a session's user id, custom keys and rollouts as JSON files in the session's folder. */
class MetadataStore(private val dir: File) {
    fun writeUserId(sessionId: String, userId: String?) = write(sessionId, "user-data", JSONObject().put("userId", userId))

    fun writeKeys(sessionId: String, keys: Map<*, *>, internal: Boolean) =
        write(sessionId, if (internal) "internal-keys" else "keys", JSONObject(keys))

    fun writeRollouts(sessionId: String, rollouts: List<*>) =
        write(sessionId, "rollouts-state", JSONObject().put("rollouts", JSONArray(rollouts)))

    private fun write(sessionId: String, name: String, json: JSONObject) =
        File(dir, sessionId).apply { mkdirs() }.resolve(name).writeText(json.toString())
}

/** A crash-report session's user data: its store, the workers that write it and the user id (marked once changed). */
class SessionMetadata(@JvmField val sessionId: String, @JvmField val store: MetadataStore, @JvmField val workers: CrashExecutors? = null) {
    @JvmField val userIdRef = AtomicMarkableReference<String?>(null, false)
}
