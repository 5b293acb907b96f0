package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.datastore.core.DataStore
import com.facebook.react.bridge.ReactApplicationContext
import java.io.File
import java.io.Serializable
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

// Types that CoroutineTaskRunner and CoroutineTaskRunner2 name and that no code of this
// repository creates: declared with the members their bodies use.

typealias TimeFields = TimeState
typealias ChannelFailure = ChannelOutcome
// The help center loads through the messenger's API, so its results are the API's.
typealias HelpCenterResult = ApiResult
typealias HelpCenterError = ServerErrorResult
typealias HelpCenterFailure = ClientErrorResult
typealias HelpCenterOtherFailure = NetworkErrorResult
typealias HelpCenterSuccess = SuccessResult
typealias HelpCenterMetrics = MetricsTracker

val ServerErrorResult.code get() = status
val SuccessResult.data get() = body

// Stored preferences (DataStore's): read as a flow of snapshots, changed through MutablePrefs.
class MutablePrefs(val values: MutableMap<String, Any?> = LinkedHashMap()) {
    operator fun <T> set(key: PrefKey<T>, value: T?) {
        if (value == null) values.remove(key.name) else values[key.name] = value
    }
}

class PreferencesStore : DataStore<StoredPreferences> {
    private var values: Map<String, Any?> = emptyMap()
    private val snapshots = MutableStateFlow(StoredPreferences(values))

    override fun getData(): Flow<StoredPreferences> = snapshots

    /** Applies [change] to a copy of the values and publishes the result. */
    @Synchronized fun edit(change: (MutablePrefs) -> Unit) {
        val prefs = MutablePrefs(LinkedHashMap(values))
        change(prefs)
        values = prefs.values
        snapshots.value = StoredPreferences(values)
    }
}

object PrefKeys {
    @JvmField val firstKey = PrefKey<String>("first_value")
    @JvmField val secondKey = PrefKey<String>("second_value")
}

object PrefValues {
    /** Texts are stored as they are. */
    fun wrap(value: String) = value
}

// CoroutineTaskRunner 0, 4 and 6: a suspending action; stores read from DataStore.
interface SuspendAction {
    fun execute(continuation: Continuation<Any?>): Any?
}

class ActionHolder(val action: SuspendAction)

class DeduperFields(val eventId: String = "{}", val sequenceId: Long = 0L)

class DeduperStore(val dataStore: DataStore<StoredPreferences>) {
    companion object {
        @JvmField val EVENT_ID_KEY = PrefKey<String>("event_id")
        @JvmField val SEQUENCE_ID_KEY = PrefKey<String>("sequence_id")
        @JvmField val LOGGER = SdkLogger("Deduper")
    }
}

class ShutdownState(val crashCount: Long?, val userId: String?, val crashTimestamp: String?)

class ShutdownStateStore(val dataStore: DataStore<StoredPreferences>) {
    companion object {
        @JvmField val USER_ID_KEY = PrefKey<String>("user_id")
        @JvmField val CRASH_COUNT_KEY = PrefKey<Long>("crash_count")
        @JvmField val CRASH_TIMESTAMP_KEY = PrefKey<String>("crash_timestamp")
        @JvmField val LOGGER = SdkLogger("ShutdownState")
    }
}

class UserFields(vararg val fields: String?) {
    constructor() : this(null, null, null, null, null, null, null)
}

class UserFieldsStore(val dataStore: DataStore<StoredPreferences>, val logger: SdkLogger) {
    companion object {
        @JvmField val FIRST_FIELD_KEY = PrefKey<String>("user_field_1")
        @JvmField val SECOND_FIELD_KEY = PrefKey<String>("user_field_2")
        @JvmField val THIRD_FIELD_KEY = PrefKey<String>("user_field_3")
        @JvmField val FOURTH_FIELD_KEY = PrefKey<String>("user_field_4")
        @JvmField val FIFTH_FIELD_KEY = PrefKey<String>("user_field_5")
        @JvmField val SIXTH_FIELD_KEY = PrefKey<String>("user_field_6")
        @JvmField val SEVENTH_FIELD_KEY = PrefKey<String>("user_field_7")

        fun readField(store: UserFieldsStore, prefs: StoredPreferences, key: PrefKey<String>): String? =
            prefs[key]?.let { StringFormatter.format(it) }
    }
}

// CoroutineTaskRunner 7 and 8: a log session started and published, an export published.
class LogConfig(val name: String, val level: Int)

class LogConfigSource(@Volatile var config: LogConfig) {
    fun current() = config
}

class LogManager(val config: LogConfigSource) {
    val running = MutableStateHolder(false)
    @Volatile var started = false

    fun start(): Any? {
        started = true
        return Unit
    }
}

interface LogSubscriber {
    fun publish(name: String, level: Int, continuation: Continuation<Any?>): Any?
}

class LogSession(val manager: LogManager, val subscriber: LogSubscriber?)

interface ExportSubscriber {
    fun publish(path: String, size: Long?, continuation: Continuation<Any?>): Any?
}

/** Writes its content to a file in [directory]; the file is published once. */
class ExportTask(val directory: File, val content: ByteArray, val subscriber: ExportSubscriber?) {
    @Volatile var exported = false
    private var result: Pair<String, LongHolder>? = null

    fun prepare(continuation: Continuation<Any?>): Any? {
        val file = File(directory, "export-" + UUID.randomUUID())
        file.writeBytes(content)
        result = file.path to LongHolder().apply { value = file.length() }
        return Unit
    }

    companion object {
        /** The prepared file's path and size, handed out once. */
        @JvmStatic fun takeResult(task: ExportTask) = synchronized(task) { task.result.also { task.result = null } }
    }
}

// CoroutineTaskRunner 10: the torch set through a camera graph session.
class GraphSession(val graph: CameraGraph) : AutoCloseable {
    @Volatile var closed = false

    fun execute(): Any? {
        check(!closed) { "Session is closed" }
        graph.torchOn = true
        return CompletableDeferred(Unit)
    }

    override fun close() {
        closed = true
    }
}

class CameraGraphContext(private val graph: CameraGraph) {
    fun getGraph() = graph
}

class CameraRequestControl(val graphHolder: CameraGraphContext) {
    companion object {
        @JvmField val DEFAULT_RESULT = CompletableDeferred(Unit)
    }
}

object ResourceCloser {
    /** Closes [resource]; a failure while closing after [cause] is added to it. */
    fun close(resource: AutoCloseable, cause: Throwable?) {
        if (cause == null) resource.close() else try {
            resource.close()
        } catch (e: Throwable) {
            cause.addSuppressed(e)
        }
    }
}

// CoroutineTaskRunner2 1: a document scan's pages and PDF copied out of the scanner's cache.
class ScanPage(val uri: Uri)

class ScanResult(val pages: List<ScanPage>?, val pdf: ScanPage?)

class ScanResponse(val result: ScanResult)

class ScanPaths(private val outputDirectory: File) {
    fun outputDirectory() = outputDirectory
}

class ScanStorage(private val paths: ScanPaths) {
    fun paths() = paths
}

object ScanFileCopier {
    /** Copies [uri]'s content to a new file in [directory]; the copy's URI. */
    fun copyToDirectory(context: ReactApplicationContext, uri: Uri, directory: File, extension: String): String {
        directory.mkdirs()
        val file = File(directory, UUID.randomUUID().toString() + extension)
        val input = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Cannot read $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return Uri.fromFile(file).toString()
    }
}

// CoroutineTaskRunner2 2: the help center's states, each collected to Expo.
open class StateStore {
    val states: List<MutableStateFlow<Any?>> = List(4) { MutableStateFlow(null) }
}

fun interface StateCollector {
    fun onState(index: Int, value: Any?)
}

class CollectTask(val index: Int, val collector: StateCollector, val store: StateStore, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.states[index].collect { collector.onState(index, it) }
    }
}

// CoroutineTaskRunner2 3 and 20: a picked time of day.
class TimeState(private var hour: Int, private var minute: Int) {
    fun hour() = hour
    fun minute() = minute
    fun setHour(value: Int) { hour = value }
    fun setMinute(value: Int) { minute = value }
}

// CoroutineTaskRunner2 4: a date range selection; its start may not follow its end.
class RangeSelection {
    private var start: Long? = null
    private var end: Long? = null

    fun startMillis() = start
    fun endMillis() = end

    fun setSelection(start: Long?, end: Long?) {
        require(start == null || end == null || start <= end) { "The start of the range must not follow its end" }
        this.start = start
        this.end = end
    }
}

// CoroutineTaskRunner2 5: a dialog navigator's entries whose transitions have ended.
open class ValueState(@Volatile var value: Any? = null)

class BackStackEntry(val id: String)

class BackStack {
    val state = MutableStateFlow<List<BackStackEntry>>(emptyList())
}

class NavigatorState {
    val backStack = BackStack()
    val transitionsInProgress = MutableStateFlow<Set<BackStackEntry>>(emptySet())

    fun markTransitionComplete(entry: BackStackEntry) {
        transitionsInProgress.value = transitionsInProgress.value - entry
    }
}

class DialogEntryNavigator {
    private val state = NavigatorState()

    fun navigatorState() = state
}

class PendingEntries(private val entries: Set<BackStackEntry>) {
    fun contains(entry: BackStackEntry) = entry in entries
}

// CoroutineTaskRunner2 6.
class ChannelCancellation : java.util.concurrent.CancellationException("Channel was cancelled")

object ChannelMarkers {
    /** What a holder keeps once its channel has closed. */
    @JvmField val closed = Any()
}

// CoroutineTaskRunner2 7 to 9: the help center's lists and search results.
class HelpCenterArticles(val articles: List<Any?>)

class SearchHighlight(val title: String?, val summary: String?)

class SearchHit(val id: String, val title: String, val summary: String?, val highlight: SearchHighlight)

class SearchResultItem(val id: String, val title: String, val summary: String, val description: String)

interface ArticleListCallback {
    fun onError(code: Int)
    fun onFailure()
    fun onComplete(articles: HelpCenterArticles)
}

interface CollectionListCallback {
    fun onError(code: Int)
    fun onFailure()
    fun onComplete(collections: List<*>)
}

interface SearchResultsCallback {
    fun onError(code: Int)
    fun onFailure()
    fun onComplete(results: List<SearchResultItem>)
}

// CoroutineTaskRunner2 10 and 11: animation callbacks, and an avatar drawn from initials.
class AnimationCallbacks(val onStart: (() -> Unit)?, val onEnd: (() -> Unit)?) : Animatable2.AnimationCallback() {
    override fun onAnimationStart(drawable: Drawable?) { onStart?.invoke() }
    override fun onAnimationEnd(drawable: Drawable?) { onEnd?.invoke() }
}

class AvatarStyle(val color: Int)

object Dimensions {
    @JvmStatic fun dpToPx(dp: Float, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}

/** A filled circle in [color], with [text] centred on it when given. */
open class DefaultAvatarDrawable(private val color: Int, private val text: String?) : Drawable() {
    constructor(context: Context, color: Int) : this(color, null)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val size = minOf(bounds.width(), bounds.height()).toFloat()
        paint.color = color
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), size / 2, paint)
        if (!text.isNullOrEmpty()) {
            paint.color = if (android.graphics.Color.luminance(color) > 0.5f) android.graphics.Color.BLACK else android.graphics.Color.WHITE
            paint.textSize = size / 2
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

class InitialsDrawable(initials: String, color: Int) : DefaultAvatarDrawable(color, initials)

object DrawableBitmaps {
    fun toBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}

// CoroutineTaskRunner2 13, 17 and 18: jobs that forward events, or keep a session's state.
/** Hands each event of [source] that can be sent on to [sink]; [kind] goes with it. */
class ForwardTask(val source: Flow<Any?>, val sink: EventSink, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.collect { if (it is Serializable) sink.handle(it, kind) }
    }
}

class SessionController(val state: SessionState)

/** Applies an event to its session's state. */
class BoundCallback(val kind: Int, val state: SessionState, val controller: SessionController) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        state.current.value = event
    }
}

/** Copies each event of [source] into [state]. */
class StateSyncTask(val state: SessionState, val source: Flow<Any?>, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    constructor(source: Flow<Any?>, state: SessionState, completion: Any?) : this(state, source, completion, 3)

    override suspend fun invoke(scope: CoroutineScope) {
        source.collect { state.current.value = it }
    }
}

/** Hands each event of [source] to the controller's [listener]. */
class ControllerTask(
    val controller: SessionController,
    val state: SessionState,
    val source: Flow<Any?>,
    val listener: (Any?) -> Unit,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.collect { listener(it) }
    }
}

/** Hands each state of the session to [listener]. */
class StateWatchTask(val state: SessionState, val source: Flow<Any?>, val listener: (Any?) -> Unit, completion: Any?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.current.collect { listener(it) }
    }
}

// CoroutineTaskRunner2 14: text recognised from an image put into a text field.
interface TextOutcome

class RecognizedText(val text: String) : TextOutcome

class TextFieldContent(val text: String, val selection: Long, val flags: Int)

object TextRanges {
    /** A text range as Compose packs it: start in the high 32 bits, end in the low. */
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}

// CoroutineTaskRunner2 15: a PDF from the network or a content URI, opened for rendering.
sealed class PdfFile

class NetworkFile(val url: String) : PdfFile()

class LocalFile(val uri: Uri) : PdfFile()

object UriChecks {
    fun isContentUri(uri: Uri) = uri.scheme == "content"
}

class PdfOpened(val descriptor: ParcelFileDescriptor, val tempFile: File?)

class PdfOpenFailed(val error: Exception)

class PdfAccessDenied private constructor() {
    companion object {
        @JvmField val instance = PdfAccessDenied()
    }
}

// CoroutineTaskRunner2 16: an image view's fallback, shown when no bitmap came.
class ImageLoader(val fallback: View) {
    companion object {
        @JvmStatic fun showFallback(loader: ImageLoader) {
            loader.fallback.visibility = View.VISIBLE
        }
    }
}
