package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassifier
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.core.impl.RequestProcessor
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.SessionProcessor
import com.facebook.react.bridge.ReactMarker
import expo.modules.camera.PictureOptions
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import io.ably.lib.realtime.ChannelStateListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

// Types that MultiStepCoroutine's steps name and that no code of this repository creates:
// declared with the members the steps use.

// Step 0: Ably's client, as AblyManager's disconnect reaches into it (no Ably client runs here).
class RealtimeClient(val connection: RealtimeConnection = RealtimeConnection())

class RealtimeConnection {
    val listeners = CopyOnWriteArrayList<Any>()
    var reconnectHandler: Any? = null
    val manager = ConnectionManager()

    fun off(listener: Any) {
        listeners.remove(listener)
    }
}

class ConnectionManager {
    @Volatile var isClosing = false
    @Volatile var state: LinkState? = null

    fun requestState(transport: Any?, transition: StateTransition) {
        state = transition.state
    }
}

class StateTransition(val state: LinkState, val reason: Any?, val fallback: Any?)

@Suppress("EnumEntryName")
enum class LinkState { closing }

class RealtimeChannel {
    val listeners = CopyOnWriteArrayList<ChannelStateListener>()
    @Volatile var attached = true

    fun off(listener: ChannelStateListener) {
        listeners.remove(listener)
    }

    fun detach() {
        attached = false
    }
}

// Step 1.
class StartupValues(val primaryState: StateFlow<*>, val secondaryState: StateFlow<*>)

// Step 4: okhttp's disk cache as its cleanup reads it: entries kept within maxSize, oldest
// evicted first, and a journal of operations rebuilt when it grows long.
class DiskCache(private val maxSize: Long) {
    var initialized = true
    var closed = false
    var trimFailed = false
    var rebuildFailed = false
    var operationCount = 0
    val entries = LinkedHashMap<String, Long>(0, 0.75f, true)
    var journalWriter: Any? = null

    fun trimToSize() {
        while (entries.values.sum() > maxSize) {
            entries.remove(entries.keys.first())
            operationCount++
        }
    }

    fun rebuildJournal() {
        operationCount = 0
    }
}

class BufferedOutput(val sink: okio.Sink) : okio.Sink by sink

/** A sink that drops what is written to it. */
class DiscardSink : okio.Sink by okio.blackholeSink()

// Step 7: the article screen's view model.
interface ArticleLoader {
    fun load(articleId: String)
}

// Step 13: a text field's classifier session.
enum class TextWidgetType { EditText, TextView }

class TextClassifierHolder(val context: Context, val widgetType: TextWidgetType) {
    var classifier: TextClassifier? = null
}

object TextClassificationApi {
    /** The platform's own classifier needs no set-up. */
    fun prepare() {}

    fun newContextBuilder(packageName: String, widgetType: String) =
        TextClassificationContext.Builder(packageName, widgetType)
}

// Step 15: deletes stored files older than the settings' maximum age.
class ReaperSettings(private val maxAge: Long) {
    fun maxAge() = maxAge
}

enum class ErrorCategory { Unknown }

interface ReaperErrorReporter {
    fun report(message: String, error: Throwable, category: ErrorCategory, extras: Map<String, Any?>?)
}

class ReaperJob(
    val scope: CoroutineScope,
    val storage: File,
    val clock: () -> Long,
    val settings: () -> ReaperSettings,
    val logger: SessionReplayLogger?,
    val errorReporter: ReaperErrorReporter,
)

object ReaperRunner {
    fun run(scope: CoroutineScope, storage: File, clock: () -> Long, maxAge: Long, logger: SessionReplayLogger?) {
        val cutoff = clock() - maxAge
        storage.listFiles()?.filter { it.lastModified() < cutoff }?.forEach {
            logger?.debug("Reaper: deleting ${it.name}")
            it.delete()
        }
    }
}

// Steps 16 and 17: an overlay shown over the React root, removed at once or after a fade.
class OverlayOptions(val fadeOut: Boolean)

class OverlayController(val options: OverlayOptions?, val markerListener: ReactMarker.MarkerListener) {
    var isShowing = false
    var viewRef: WeakReference<OverlayView>? = null
}

class OverlayView(context: Context) : View(context) {
    companion object {
        @JvmStatic fun dismiss(view: OverlayView) {
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }
}

/** The end of an overlay's fade: the view leaves its parent and the controller lets go of it. */
class OverlayRunnable(val kind: Int, val controller: OverlayController, val view: OverlayView) : Runnable {
    override fun run() {
        OverlayView.dismiss(view)
        controller.viewRef = null
        ReactMarker.removeListener(controller.markerListener)
    }
}

// Step 18: expo-camera's saving of a taken picture.
interface PictureSavedListener {
    fun onPictureSaved(response: Bundle)
}

class PictureException(message: String) : CodedException(message)

class PictureSaveTask(
    val directory: File,
    val imageData: ByteArray,
    val promise: Promise,
    val options: PictureOptions,
    val mirror: Boolean,
    val runtime: AppContext,
    val listener: PictureSavedListener?,
) {
    /** The picture upright (EXIF orientations 3, 6 and 8 rotate it) and, when [mirror], flipped. */
    fun decodeBitmap(data: ByteArray, orientation: Int, options: PictureOptions, decodeOptions: BitmapFactory.Options): Bitmap? {
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, decodeOptions) ?: return null
        val matrix = Matrix()
        when (orientation) {
            3 -> matrix.postRotate(180f)
            6 -> matrix.postRotate(90f)
            8 -> matrix.postRotate(270f)
        }
        if (mirror) matrix.postScale(-1f, 1f)
        return if (matrix.isIdentity) bitmap else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}

object PictureFiles {
    /** Writes [stream] to a new file in [directory]; its path. */
    fun write(directory: File, stream: ByteArrayOutputStream, extension: String): String {
        directory.mkdirs()
        val file = File(directory, UUID.randomUUID().toString() + extension)
        FileOutputStream(file).use { stream.writeTo(it) }
        return file.path
    }
}

/** A picture's EXIF tags, over the platform's ExifInterface. */
class ExifReader private constructor(private val exif: ExifInterface) {
    constructor(input: InputStream) : this(ExifInterface(input))
    constructor(path: String) : this(ExifInterface(path))

    fun readInt(defaultValue: Int, tag: String) = exif.getAttributeInt(tag, defaultValue)

    fun read(tag: String): String? = exif.getAttribute(tag)

    fun write(tag: String, value: String?) = exif.setAttribute(tag, value)

    fun persist() = exif.saveAttributes()
}

object ExifTags {
    /** A row (type, tag name) for each EXIF tag the platform names. */
    @JvmField val table: Array<Array<String>> = ExifInterface::class.java.fields
        .filter { it.name.startsWith("TAG_") && it.type == String::class.java }
        .map { arrayOf("string", it.get(null) as String) }
        .toTypedArray()
}

object ExifBundles {
    fun toBundle(exif: ExifReader): Bundle = Bundle().apply {
        for (row in ExifTags.table) exif.read(row[1])?.let { putString(row[1], it) }
    }

    fun applyAdditional(exif: ExifReader, additional: Map<String, Any?>) {
        for ((tag, value) in additional) exif.write(tag, value?.toString())
    }
}

// Step 20: the holder whose task the step runs (TaskHolder holds a Play services task instead).
class RunnableHolder(@JvmField var task: Runnable)

// Step 21.
object SplashScreenState {
    @JvmField var duration = 400L
}

// Step 22: a callback run while its effect is active.
class VisibilityEffect(val isActive: StateFlow<Boolean>, val callback: () -> Unit)

object EffectRunner {
    fun run(callback: () -> Unit) = callback()
}

// Steps 19, 26, 27 and 29.
class StateSnapshot(val values: Map<String, Any?>)

class ObserverRegistry {
    val observers = CopyOnWriteArrayList<Any>()

    fun unregister(observer: Any) {
        observers.remove(observer)
    }
}

class Observation(val registry: ObserverRegistry, val job: Job, val childObserver: Any?)

class ObserverHost(var observation: Observation?)

interface DeferredAction {
    fun invoke()
}

interface ReleasableResource {
    fun release()
}

class ResourceRegistry {
    val resources = LinkedHashMap<Any, ReleasableResource>()
}

// Step 28: session replay's files waiting for upload.
class PendingFileTracker(val storage: ReplayStorage, val logger: SessionReplayLogger) {
    @Volatile var pendingFiles: List<String> = emptyList()
}

class StorageLogMessage(val kind: Int, val files: List<String>, val currentFile: String?) : () -> String {
    override fun invoke() = "Pending files: $files (current file $currentFile)"
}

// Step 25: camera-pipe's use-case camera as its graph start reads it. No camera device runs
// here: the graph keeps its state, listeners and surfaces.
class CloseState : AtomicBoolean() {
    fun isSet() = get()
}

enum class GraphState { STARTING }

fun interface GraphListener {
    fun onStateChanged(key: Any?, state: GraphState)
}

class GraphListenerEntry(val listener: GraphListener, private val key: Any?) {
    fun key() = key
}

class GraphStatePublisher {
    @Volatile var current: GraphState? = null

    fun publish(state: GraphState) {
        current = state
    }
}

class GraphListenerHub {
    val state = GraphStatePublisher()
    val entries = CopyOnWriteArrayList<GraphListenerEntry>()
}

class GraphLifecycle {
    val lock = Any()
    @Volatile var started = false

    fun start() {
        started = true
    }
}

class StreamInfo(val id: Int)

class CameraGraph {
    val closeState = CloseState()
    val listenerHub = GraphListenerHub()
    val lifecycle = GraphLifecycle()
    val surfaces = HashMap<StreamInfo, DeferrableSurface>()
    @Volatile var torchOn = false

    /** A session on the graph (CoroutineTaskRunner 10); camera-pipe's waits for the graph, this one is at hand. */
    fun acquireSession(continuation: Continuation<*>): Any? = GraphSession(this)
}

class GraphRef {
    @Volatile var current: CameraGraph? = null
}

class CameraStateTracker {
    val lock = Any()
    var graph: CameraGraph? = null
    var state: CameraInternal.State? = null

    /** Each state passed through, in order, for the camera's observers. */
    val history = CopyOnWriteArrayList<CameraInternal.State>()

    fun update(state: CameraInternal.State, error: Throwable?) {
        this.state = state
        history.add(state)
    }
}

class CameraGraphHolder(
    private val graph: CameraGraph,
    val stateTracker: CameraStateTracker,
    val streamMap: Lazy<Map<DeferrableSurface, StreamInfo>>,
) {
    val graphRef = GraphRef()

    fun graph() = graph

    fun streamsFor(surfaces: List<DeferrableSurface>): List<StreamInfo> = surfaces.mapNotNull { streamMap.value[it] }
}

object LogMessages {
    fun warn(subject: Any?, suffix: String, prefix: String) {
        Log.w("CXCP", prefix + subject + suffix)
    }
}

class SessionConfigSource(builder: SessionConfig.ValidatingBuilder) {
    val validatingBuilder = lazyOf(builder)
    val sessionConfig = lazy { builder.build() }
    val surfaces = lazy { sessionConfig.value.surfaces }
}

class CameraThreads(val scope: CoroutineScope)

class SurfaceSetup(val threads: CameraThreads) {
    val lock = Any()
    var setupJob: Job? = null
    var stopJob: Job? = null
    var stopDeferred: Deferred<*>? = null
}

class CameraSessionController(
    val graphHolder: CameraGraphHolder,
    val sessionConfigAdapter: Lazy<SessionConfigSource>,
    val surfaceManager: Lazy<SurfaceSetup>,
    val sessionProcessor: SessionProcessor?,
) {
    val closeState = CloseState()
}

/** A closed surface leaves the session without it: logged on the camera's scope. */
class SurfaceFailureTask(val source: SessionConfigSource, val failure: Exception?, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.w("CXCP", "Surface closed, session not configured", failure)
    }
}

/** Hands each taken-up surface to the graph under its stream; true when all have one. */
class SurfaceSetupTask(
    val source: SessionConfigSource,
    val setup: SurfaceSetup,
    val surfaces: List<DeferrableSurface>,
    val streamMap: Map<*, *>,
    val graph: CameraGraph,
    completion: Any?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        for (surface in surfaces) {
            val stream = streamMap[surface] as StreamInfo? ?: return false
            graph.surfaces[stream] = surface
        }
        return true
    }
}

/** Gives the surfaces back once their setup job ends, however it ends. */
class SurfaceReleaseHandler(val surfaces: List<DeferrableSurface>, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = DeferrableSurfaces.decrementAll(surfaces)
}

object CompletionCallbacks {
    @JvmField val onSetupFinished: (Throwable?) -> Unit = { cause ->
        if (cause != null) Log.w("CXCP", "Surface setup failed", cause)
    }
}

class GraphRequestProcessor(val surface: StreamInfo?, val graph: CameraGraph, val controller: CameraSessionController) : RequestProcessor
