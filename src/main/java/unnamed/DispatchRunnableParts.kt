package unnamed

import android.util.Range
import android.util.Size
import android.view.SurfaceView
import android.view.ViewGroup
import android.window.SurfaceSyncGroup
import androidx.camera.core.DynamicRange
import androidx.camera.core.Logger
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.EncoderProfilesProxy.VideoProfileProxy
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.utils.futures.FutureCallback
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.function.Supplier
import kotlinx.coroutines.Job

// The types DispatchRunnable's bodies take and build.

// ── Media player: the analytics collector's period queue (kind 0) and period events (kind 1) ─
/** A player as the analytics collector reads it: its timeline and the period it plays. */
interface BasePlayerControl {
    fun currentTimeline(): Any?

    fun currentPeriodUid(): Any?
}

/** The player's list of media sources: the periods it holds, in play order. */
fun interface SourceList {
    fun currentPeriods(): List<*>
}

/** A timeline period, filled in while the player's current period is looked up. */
class PeriodInfo {
    @JvmField var uid: Any? = null
}

/** The collector whose queue is updated: its period tracker and the player. */
class QueueUpdateTask(@JvmField val collector: Collector) {
    class Collector(@JvmField val queueTracker: PeriodQueueTracker, @JvmField val player: BasePlayerControl)
}

/** Which media periods are queued, playing, being read and current, and their timelines. */
class PeriodQueueTracker {
    @JvmField var periodQueue: ImmutableList<*> = ImmutableList.of<Any>()
    @JvmField var playingPeriod: PeriodKey? = null
    @JvmField var readingPeriod: PeriodKey? = null
    @JvmField var currentPlayerPeriod: PeriodKey? = null
    @JvmField val period = PeriodInfo()
    @JvmField val timelines = HashMap<Any?, Any?>()

    /** Keeps the timeline of each period tracked. */
    fun updateTimelines(timeline: Any?) {
        timelines.clear()
        (periodQueue + listOfNotNull(playingPeriod, readingPeriod, currentPlayerPeriod)).forEach { timelines[it] = timeline }
    }

    companion object {
        /** The queued period the player is in; with nothing queued, the playing one if the player is in it. */
        @JvmStatic
        fun findCurrentPeriod(player: Any?, queue: ImmutableList<*>, playing: PeriodKey?, period: PeriodInfo): PeriodKey? {
            period.uid = (player as BasePlayerControl).currentPeriodUid()
            val queued = queue.firstOrNull { (it as PeriodKey).periodUid == period.uid }
            return queued as PeriodKey? ?: playing.takeIf { queue.isEmpty() && it?.periodUid == period.uid }
        }
    }
}

/** A child source's events, handed on to the listener of the source list. */
class PairHolder(@JvmField val dispatcher: Source) {
    class Source(@JvmField val listener: Listener)

    fun interface Listener {
        fun onPeriodEvent(windowIndex: Int?, periodId: PeriodKey?, data: LoadSpan?)
    }
}

// ── Pooled views (kind 2) ────────────────────────────────────────────────────────────────────
/** Views kept for reuse, and the job that was filling one. */
class Cache2 {
    @JvmField val jobTracker = JobTracker()
    @JvmField val viewPool = ViewPool()

    class JobTracker {
        @JvmField var pendingJob: Job? = null
    }

    class ViewPool {
        @JvmField val views = ArrayDeque<ViewGroup>()

        fun release(view: ViewGroup) = views.addLast(view)
    }
}

// ── Camera preview on a SurfaceView (kinds 3 and 9) ──────────────────────────────────────────
/** A camera preview drawn on a SurfaceView: the request it serves and its next frame's sync group. */
class SurfaceViewHolder(@JvmField val surfaceView: SurfaceView) {
    @JvmField val requestHandler = RequestHandler(this)
    @JvmField var syncGroup: SurfaceSyncGroup? = null

    /** The surface request served, and the size the view's surface must have for it. */
    class RequestHandler(@JvmField val viewImpl: SurfaceViewHolder) {
        @JvmField var surfaceRequest: SurfaceRequest? = null
        @JvmField var resultCallback: IndexedLambda? = null
        @JvmField var targetSize: Size? = null
        @JvmField var surfaceProvided = false
        @JvmField var needsInvalidate = false

        fun cancelPreviousRequest() {
            val request = surfaceRequest ?: return
            Logger.d("SurfaceViewImpl", "Request canceled: $request")
            request.willNotProvideSurface()
            surfaceRequest = null
        }

        /** True once the view's surface is valid and has the requested size. */
        fun tryToComplete(): Boolean {
            val holder = viewImpl.surfaceView.holder
            val frame = holder.surfaceFrame
            val size = targetSize
            if (surfaceProvided || surfaceRequest == null || size == null || !holder.surface.isValid ||
                frame.width() != size.width || frame.height() != size.height
            ) {
                return false
            }
            surfaceProvided = true
            return true
        }
    }
}

/** No-op runnables, by kind (9: a surface joined a sync group). */
class IndexedRunnable(@JvmField val kind: Int) : Runnable {
    override fun run() {}
}

// ── Video recorder: encoder session set-up (kind 6) ──────────────────────────────────────────
/** The recorder's listener for a video capture's surface requests. */
class RecorderSurfaceListener(@JvmField val recorder: VideoRecorder)

/** A recorder's video side: its encoder session and what a new session is set up from. */
class VideoRecorder(
    @JvmField val encoderFactory: ((Executor?, EncoderConfig) -> Any)?,
    @JvmField val executor: Executor,
    @JvmField val sequentialExecutor: Executor,
    @JvmField val mediaSpecSource: Future<*>,
    @JvmField val videoCapabilities: Map<DynamicRange, VideoProfileProxy>,
    @JvmField val dataSpaceQuirkEnabled: Boolean,
) {
    @JvmField var encoderSession = EncoderSession(encoderFactory, executor, sequentialExecutor)
    @JvmField var videoEncoderConfig: EncoderConfig? = null
    @JvmField var videoEncoder: Any? = null

    // Muxing (TaggedHolder kinds): a key frame waits until the muxer starts, then video samples are muxed.
    @JvmField var muxer: android.media.MediaMuxer? = null
    @JvmField var isStopping = false
    @JvmField var cachedKeyframe: EncodedFrame? = null
    @JvmField var audioEnabled = false
    @JvmField val pendingAudio = ArrayDeque<EncodedFrame>()
    @JvmField var outputConfig: EncoderOutputConfig? = null
    private var videoTrack = -1

    fun isAudioEnabled() = audioEnabled

    fun startMuxer(holder: Holder) {
        val m = android.media.MediaMuxer(holder.outputPath, android.media.MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        videoTrack = m.addTrack(outputConfig?.mediaFormat ?: holder.videoFormat)
        m.start()
        muxer = m
        cachedKeyframe?.let { writeVideoData(it, holder); it.close() }
        cachedKeyframe = null
    }

    fun writeVideoData(frame: EncodedFrame, holder: Holder) = muxer!!.writeSampleData(videoTrack, frame.data, frame.info)

    companion object {
        /** The current value of an observed source. */
        @JvmStatic fun fetchValue(source: Future<*>): Any? = source.get()
    }
}

/** A recording's media spec: the container's codec and the video spec. */
class MediaSpecData(@JvmField val mimeType: String, @JvmField val videoSpec: VideoSpec) {
    /** The bitrates a recording may use. */
    class VideoSpec(@JvmField val bitrate: Range<Int>)
}

/** Unboxed enum values (ordinal + 1; 0 is null). */
object EnumOrdinals {
    @JvmStatic fun ordinal(value: Int): Int = if (value == 0) throw NullPointerException() else value - 1
}

object EncoderSessionStates {
    private val NAMES = arrayOf("NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED")

    @JvmStatic fun nameOf(state: Int): String = NAMES.getOrElse(state - 1) { "null" }
}

/** The codec and the recording profile (if the camera has one) for a spec and dynamic range. */
class EncoderProfileResolver(@JvmField val mimeType: String, @JvmField val profile: VideoProfileProxy?) {
    companion object {
        @JvmStatic
        fun resolve(spec: MediaSpecData, capabilities: Map<DynamicRange, VideoProfileProxy>, range: DynamicRange) =
            EncoderProfileResolver(spec.mimeType, capabilities[range])
    }
}

/** An encoder's data space (MediaFormat's color standard, transfer and range). */
data class VideoDataSpace(val standard: Int, val transfer: Int, val range: Int) {
    companion object {
        @JvmField val UNSPECIFIED = VideoDataSpace(0, 0, 0)
        /** BT.709, SDR video, limited range. */
        @JvmField val QUIRK_FALLBACK = VideoDataSpace(1, 3, 2)

        /** SDR leaves it to the codec; HLG and HDR10 are BT.2020, full range. */
        fun of(range: DynamicRange) = when (range.encoding) {
            3 -> VideoDataSpace(6, 7, 1)
            4, 5 -> VideoDataSpace(6, 6, 1)
            else -> UNSPECIFIED
        }
    }
}

/** Device quirks by type: none applies to the generic device the app runs on here. */
object VideoQuirks {
    @JvmField val QUIRKS: Map<Class<*>, Any> = emptyMap()
}

/** A video encoder's settings. */
data class EncoderConfig(
    val mimeType: String,
    val profile: Int,
    val inputTimebase: Timebase?,
    val resolution: Size,
    val colorFormat: Int,
    val dataSpace: VideoDataSpace,
    val frameRate: Int,
    val captureFrameRate: Int,
    val keyFrameInterval: Int,
    val bitrate: Int,
)

class EncoderConfigBuilder {
    var mimeType: String? = null
    var profile = -1
    var inputTimebase: Timebase? = null
    var resolution: Size? = null
    var colorFormat = 0
    var dataSpace = VideoDataSpace.UNSPECIFIED
    var frameRate = 0
    var captureFrameRate = 0
    var keyFrameInterval = 0
    var bitrate = 0

    fun build() = EncoderConfig(
        mimeType!!, profile, inputTimebase, resolution!!, colorFormat, dataSpace, frameRate,
        captureFrameRate, keyFrameInterval, bitrate,
    )
}

/** Settings from a recording profile: its bitrate scaled to this resolution and frame rate. */
class ProfileEncoderConfigSupplier(
    private val mimeType: String,
    private val timebase: Timebase?,
    private val videoSpec: MediaSpecData.VideoSpec,
    private val resolution: Size,
    private val profile: VideoProfileProxy,
    private val dynamicRange: DynamicRange,
    private val expectedFrameRate: Range<Int>,
) : Supplier<EncoderConfig> {
    override fun get() = encoderConfig(
        mimeType, profile.profile, timebase, resolution, dynamicRange, expectedFrameRate, videoSpec,
        profile.bitrate, profile.frameRate, Size(profile.width, profile.height),
    )
}

/** Settings with no profile: a 14 Mbit/s base for 720p at 30 fps, scaled. */
class DefaultEncoderConfigSupplier(
    private val mimeType: String,
    private val timebase: Timebase?,
    private val videoSpec: MediaSpecData.VideoSpec,
    private val resolution: Size,
    private val dynamicRange: DynamicRange,
    private val expectedFrameRate: Range<Int>,
) : Supplier<EncoderConfig> {
    override fun get() = encoderConfig(
        mimeType, -1, timebase, resolution, dynamicRange, expectedFrameRate, videoSpec, 14_000_000, 30, Size(1280, 720),
    )
}

/** 0x7F000789: MediaCodec's surface input. */
private fun encoderConfig(
    mimeType: String, profile: Int, timebase: Timebase?, resolution: Size, dynamicRange: DynamicRange,
    expectedFrameRate: Range<Int>, videoSpec: MediaSpecData.VideoSpec, baseBitrate: Int, baseFrameRate: Int, baseSize: Size,
): EncoderConfig {
    val frameRate = if (expectedFrameRate.upper > 0) expectedFrameRate.upper else baseFrameRate
    val scaled = baseBitrate.toDouble() * frameRate / baseFrameRate *
        (resolution.width * resolution.height) / (baseSize.width * baseSize.height)
    val bitrate = videoSpec.bitrate.clamp(scaled.toInt())
    return EncoderConfig(
        mimeType, profile, timebase, resolution, 0x7F000789, VideoDataSpace.of(dynamicRange), frameRate, frameRate, 1, bitrate,
    )
}

// ── Futures completed by hand (AndroidX's CallbackToFutureAdapter) ───────────────────────────
/** What a future's producer completes it through. */
class FutureCompleter {
    @JvmField var tag: Any? = null
    @JvmField var future: CompleterFuture? = null
    @JvmField var cancellationFuture: SettableResult? = null

    fun set(value: Any?): Boolean = future?.set(value) ?: false

    fun setException(t: Throwable): Boolean = future?.setException(t) ?: false

    /** Runs when the future is cancelled. */
    fun addCancellationListener(runnable: Runnable, executor: Executor) {
        cancellationFuture?.addListener(runnable, executor)
    }
}

open class SettableResult : AbstractFuture<Any?>() {
    public override fun set(value: Any?): Boolean = super.set(value)
}

/** The future a completer completes; cancelling it runs the completer's cancellation listeners. */
class CompleterFuture(@JvmField val completer: FutureCompleter) : AbstractFuture<Any?>() {
    public override fun set(value: Any?): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)

    override fun afterDone() {
        if (isCancelled) completer.cancellationFuture?.set(null)
    }
}

/** Hands a completer to the work that completes its future; the answer names that work. */
fun interface CompleterResolver {
    fun attachCompleter(completer: FutureCompleter): Any?
}

object CameraSupport {
    /** A future that the resolver completes through the completer it is handed. */
    @JvmStatic
    fun resolveFuture(resolver: CompleterResolver): ListenableFuture<Any?> {
        val completer = FutureCompleter()
        completer.cancellationFuture = SettableResult()
        val future = CompleterFuture(completer)
        completer.future = future
        completer.tag = resolver.javaClass
        try {
            resolver.attachCompleter(completer)?.let { completer.tag = it }
        } catch (e: Exception) {
            future.setException(e)
        }
        return future
    }

    @JvmStatic fun checkCondition(message: String, condition: Boolean) = check(condition) { message }
}

/**
 * Kind 20: configures an encoder session for a request. No encoder device is driven here: the
 * session's factory makes the encoder and the session is READY.
 */
class IndexedLambda(
    @JvmField val session: EncoderSession,
    @JvmField val request: SurfaceRequest,
    @JvmField val config: EncoderConfig,
    @JvmField val kind: Int,
) : CompleterResolver {
    override fun attachCompleter(completer: FutureCompleter): Any? {
        session.encoder = session.encoderFactory?.invoke(session.executor, config)
        session.state = 4
        completer.set(session.encoder)
        return "ConfigureVideoEncoderFuture $session"
    }
}

/** Kind 9: a session whose encoder could not be configured is released. */
class IndexedFutureCallback(@JvmField val session: EncoderSession, @JvmField val kind: Int) : FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {}

    override fun onFailure(t: Throwable) {
        Logger.w("VideoEncoderSession", "VideoEncoder configuration failed.", t)
        session.state = 5
    }
}

/** Kind 24: the recorder takes the configured encoder if the session is still its current one. */
class IndexedCallback(
    @JvmField val listener: RecorderSurfaceListener,
    @JvmField val flag: Boolean,
    @JvmField val session: EncoderSession,
    @JvmField val kind: Int,
) : FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {
        if (listener.recorder.encoderSession === session) listener.recorder.videoEncoder = result
    }

    override fun onFailure(t: Throwable) = Logger.w("Recorder", "VideoEncoder Setup error: $t")
}

// ── Performance metrics (kinds 7, 10 to 12) ──────────────────────────────────────────────────
/** A performance-monitoring session. */
class SessionSnapshot

class GaugeMetricData
class TraceMetricData
class NetworkMetricData

enum class AppProcessState { FOREGROUND, BACKGROUND }

/** An outgoing performance metric: one gauge, trace or network request metric. */
class MetricMessage : LiteMessage() {
    private var gaugeMetric: GaugeMetricData? = null
    private var traceMetric: TraceMetricData? = null
    private var networkRequestMetric: NetworkMetricData? = null

    override fun dispatch(method: Int, argument: LiteMessage?): Any? = when (method) {
        1 -> 1.toByte()
        4 -> MetricMessage()
        5 -> ProtoBuilder(DEFAULT)
        6 -> DEFAULT
        else -> null
    }

    companion object {
        private val DEFAULT = MetricMessage().also { registerDefaultInstance(MetricMessage::class.java, it) }

        @JvmStatic fun newBuilder() = DEFAULT.createBuilder()

        @JvmStatic fun setGaugeMetric(message: MetricMessage, metric: GaugeMetricData?) {
            message.gaugeMetric = metric
        }

        @JvmStatic fun setTraceMetric(message: MetricMessage, metric: TraceMetricData?) {
            message.traceMetric = metric
        }

        @JvmStatic fun setNetworkMetric(message: MetricMessage, metric: NetworkMetricData?) {
            message.networkRequestMetric = metric
        }
    }
}

/** Metrics wait here, with the app's state, to be sent (no metrics server is reached from here). */
class MetricTransport {
    @JvmField val pending = ConcurrentLinkedQueue<Pair<MetricMessage, AppProcessState?>>()

    fun enqueue(builder: ProtoBuilder, state: AppProcessState?) {
        pending.add(builder.build() as MetricMessage to state)
    }
}

// ── Custom attributes (kind 13) ──────────────────────────────────────────────────────────────
/** The app instance a service belongs to. */
class AppHandle(@JvmField val name: String)

class AttributeMapBuilder {
    @JvmField var values = HashMap<String, String?>()
}

class AttributeUpdate {
    @JvmField var attributes: Map<String, String?> = emptyMap()
}

/** Applies attribute updates for one app, one at a time on its own thread. */
class AttributeUploader private constructor() {
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "attributes").apply { isDaemon = true } }
    @JvmField val attributes = HashMap<String, String?>()

    fun upload(update: AttributeUpdate) = synchronized(attributes) { attributes.putAll(update.attributes) }

    companion object {
        private val instances = HashMap<AppHandle?, AttributeUploader>()

        @JvmStatic fun getInstance(app: AppHandle?) = synchronized(instances) { instances.getOrPut(app) { AttributeUploader() } }
    }
}

/** Kind 3: applies an attribute update. */
class IndexedCallable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Callable<Any?> {
    override fun call(): Any? {
        (target as AttributeUploader).upload(argument as AttributeUpdate)
        return null
    }
}

// ── The messenger's user JWT (kind 14) ───────────────────────────────────────────────────────
fun interface JwtCallback {
    fun onJwt(jwt: String?, failed: Boolean)
}

/** The messenger's request for the user's JWT, which the app's provider answers. */
class JwtAuthRequest(@JvmField val logger: SdkLogger) {
    fun finish(callback: JwtCallback?, jwt: String?, failed: Boolean) {
        callback?.onJwt(jwt, failed)
    }
}

class JwtResultHandler(@JvmField val request: JwtAuthRequest, @JvmField val callback: JwtCallback?) {
    fun onResult(jwt: String?) = request.finish(callback, jwt, jwt == null)
}

object ThrowableText {
    @JvmStatic fun appendMessage(e: Throwable, text: StringBuilder): String = text.append(e.message).toString()
}
