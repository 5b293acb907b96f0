package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.util.TypedValue
import android.view.View
import android.window.OnBackInvokedCallback
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.models.DeliveryOption
import io.intercom.android.sdk.models.Part
import java.io.File
import java.nio.ByteBuffer

// The roles TaggedHolder plays and the types its bodies take and build.

// ── Roles ───────────────────────────────────────────────────────────────────────────────────────
/** A subtitle: its cue start and end times (events) and the cues at a time. */
interface TimedTextSource {
    fun nextEventIndex(timeUs: Long): Int
    fun getLongAt(index: Int): Long
    fun eventCount(): Int
    fun cuesAt(timeUs: Long): List<Any?>
}
/** Reads MPEG-TS section payloads into a track. */
interface SectionPayloadConsumer {
    fun initOutput(timestampOffsets: TimestampOffsets, outputFactory: OutputFactory, trackIdGenerator: Plate)
    fun writeSample(data: PacketData)
}
interface EncodedDataListener { fun onFrame(frame: EncodedFrame) }
interface EncodeStopListener { fun release() }
interface EncodeErrorListener { fun send(message: Message) }
interface OutputConfigListener { fun setListener(config: EncoderOutputConfig) }
interface PermissionsResultListener { fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray?): Boolean }

// ── Slots ───────────────────────────────────────────────────────────────────────────────────────
interface SlotValue
/** What unlisted kinds put in all three slots. */
class EmptySlotValue : SlotValue { companion object { @JvmField val DEFAULT = EmptySlotValue() } }
class SnapshotHolder(@JvmField val first: SlotValue?, @JvmField val second: SlotValue?, @JvmField val third: SlotValue?)
/** Which slot: first, second or third. */
enum class HorizontalAlignment { START, CENTER, END }

// ── The messenger ───────────────────────────────────────────────────────────────────────────────
/** Reloads a conversation screen's conversation. */
interface ConversationRefresher { suspend fun refresh(state: MutableValueFlow) }
/** Gives the messenger's preferences (kind 21). */
class SupplierLambda(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = AppContainer.get().preferences
}
/** Turns a message's markdown text into blocks: one paragraph a blank-line-separated run. */
class MarkdownParser { fun paragraphs(text: String) = text.split(Regex("\n\\s*\n")).map { it.trim() }.filter { it.isNotEmpty() } }
class PartBuilderHelper(private val parser: MarkdownParser) {
    fun toBlocks(text: String?): List<Map<String, Any?>> = parser.paragraphs(text.orEmpty()).map { mapOf("type" to "paragraph", "text" to it) }
}
/** The server's conversation with the parts it doesn't have yet kept from the local one. */
object ConversationMerge {
    @JvmStatic fun merge(fresh: Conversation, local: Conversation?): Conversation {
        val ids = fresh.parts.map { it.id }.toSet()
        return fresh.copy(parts = fresh.parts + local?.parts.orEmpty().filter { it.id !in ids })
    }
}
/** A part that opened the messenger by itself (delivered in full). */
object PartFlags { @JvmStatic fun isSet(part: Part) = part.deliveryOption == DeliveryOption.FULL }
interface WebBridge
/** Runs a session's deferred work (kind 16) for the holder. */
class DeferredHolderAction(@JvmField val kind: Int, @JvmField val holder: TaggedHolder, @JvmField val owner: SessionOwner)
/** A saveable state registry (SwitchingLambda 15 and 16 keep its active keys). */
class StateRegistry @JvmOverloads constructor(val source: RegistrySource? = null, val restored: Map<*, *>? = null, val policy: RegistryPolicy? = null) {
    @JvmField val states = HashMap<Any, Any?>()
    val activeKeys: MutableSet<Any?> = LinkedHashSet()
}

// ── Images ──────────────────────────────────────────────────────────────────────────────────────
interface ImageEngine
class ViewBoundTarget(@JvmField val view: View)
class NetworkException(message: String?) : Exception(message)
object BitmapConfigs { @JvmStatic fun isHardware(config: Bitmap.Config) = config == Bitmap.Config.HARDWARE }
/** The configs a transformation can draw into. */
object ConfigSets { @JvmField val transformable = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16) }
/** Devices whose hardware bitmaps draw wrongly. */
object DeviceQuirks { @JvmField val hardwareBitmapsBroken = false }

/** The device's network, read again on refresh. */
class ConnectivityState(private val context: Context) {
    @JvmField var isOnline = true
    fun refresh() {
        val cm = context.getSystemService(android.net.ConnectivityManager::class.java)
        isOnline = cm?.activeNetwork != null
    }
}

interface HardwareBitmapPolicy {
    fun isAllowedFor(size: PixelSize): Boolean
    fun isAllowed(): Boolean
}
/** Hardware bitmaps always or never. */
class FlagHolder(private val allowed: Boolean, private val kind: Int) : HardwareBitmapPolicy {
    override fun isAllowedFor(size: PixelSize) = allowed
    override fun isAllowed() = allowed
}
/**
 * API 26 and 27 keep a hardware bitmap's file descriptor open, so they allow one only for sizes of
 * at least [minSize] and while the process has few open files.
 */
class LimitedHardwarePolicy(private val minSize: Int) : HardwareBitmapPolicy {
    override fun isAllowedFor(size: PixelSize) =
        (size.width !is Pixels || (size.width as Pixels).px >= minSize) && (size.height !is Pixels || (size.height as Pixels).px >= minSize)
    override fun isAllowed() = (File("/proc/self/fd").list()?.size ?: 0) < 750
}

/** Looks up drawables once known. */
class DrawableLookup private constructor() {
    class Manager {
        private val known = HashMap<Int, Drawable.ConstantState?>()
        fun fetch(context: Context, resId: Int, failIfNotKnown: Boolean): Drawable? =
            known.getOrPut(resId) { context.getDrawable(resId)?.constantState }?.newDrawable(context.resources)
    }

    @JvmField val manager = Manager()

    companion object {
        private val instance = DrawableLookup()
        @JvmStatic fun getInstance() = instance
    }
}

interface FontCallback { fun onFontRetrieved(typeface: Typeface) }
object FontLoader {
    @JvmStatic fun loadFont(context: Context, resId: Int, value: TypedValue, style: Int, callback: FontCallback?, isRequestFromLayoutInflator: Boolean, isCachedOnly: Boolean): Typeface? =
        context.resources.getFont(resId).also { callback?.onFontRetrieved(it) }
}

// ── Subtitles ───────────────────────────────────────────────────────────────────────────────────
/** A cue with its start and end time. */
class TimedCue(@JvmField val cue: SubtitleCue, @JvmField val startUs: Long, @JvmField val endUs: Long)
/** Orders cues by start time (kind 27). */
class CueComparator(private val kind: Int) : Comparator<TimedCue> {
    override fun compare(a: TimedCue, b: TimedCue) = a.startUs.compareTo(b.startUs)
}
object MediaUtil {
    /** The index of the first value at or above [value] (or above it, unless [inclusive]). */
    @JvmStatic fun binarySearchCeil(array: LongArray, value: Long, inclusive: Boolean): Int {
        var i = java.util.Arrays.binarySearch(array, value)
        if (i < 0) return i.inv()
        while (i > 0 && array[i - 1] == value) i--
        if (!inclusive) while (i < array.size && array[i] == value) i++
        return i
    }
}

// ── MPEG-TS output ──────────────────────────────────────────────────────────────────────────────
object MimeTypeUtil { @JvmStatic fun normalize(mimeType: String?) = mimeType?.trim()?.lowercase() }
class TrackFormatBuilder {
    @JvmField var containerMimeType: String? = null
    @JvmField var sampleMimeType: String? = null
    @JvmField var subsampleOffsetUs = Long.MAX_VALUE
}
class TrackFormat(builder: TrackFormatBuilder) {
    @JvmField val containerMimeType = builder.containerMimeType
    @JvmField val sampleMimeType = builder.sampleMimeType
    @JvmField val subsampleOffsetUs = builder.subsampleOffsetUs
    fun buildUpon() = TrackFormatBuilder().also {
        it.containerMimeType = containerMimeType
        it.sampleMimeType = sampleMimeType
        it.subsampleOffsetUs = subsampleOffsetUs
    }
}
/** A stream's timestamp adjustment. */
class TimestampOffsets(@JvmField val firstSampleTimestampUs: Long) {
    @JvmField var lastUnadjustedUs = -9223372036854775807L
    @JvmField var offsetUs = -9223372036854775807L
    fun firstSampleUs() = firstSampleTimestampUs
}
interface PacketData { fun bytesLeft(): Int }
interface TrackSink {
    fun format(format: TrackFormat)
    fun sampleData(length: Int, data: PacketData)
    fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?)
}
interface OutputFactory { fun track(id: Int, type: Int): TrackSink }
/** A track's id, made once. */
class Plate(private val base: Int, private val step: Int) {
    @JvmField var trackId = -1
    fun generateNewId() { trackId = if (trackId == -1) base else trackId + step }
    fun ensureGenerated() = check(trackId != -1) { "generateNewId() must be called first" }
}

// ── CameraX recording ───────────────────────────────────────────────────────────────────────────
/** An encoded sample: its bytes, timing and whether it is a key frame. */
class EncodedFrame(@JvmField val data: ByteBuffer, @JvmField val info: MediaCodec.BufferInfo) : AutoCloseable {
    fun isKeyFrame() = info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0
    override fun close() {}
}
/** A recording's output file and its video format. */
class Holder(@JvmField val outputPath: String, @JvmField val videoFormat: MediaFormat)
class EncoderOutputConfig(@JvmField val mediaFormat: MediaFormat)
/** Asks the encoder for a key frame (kind 3). */
class EncoderTask(private val encoder: VideoEncoder, private val kind: Int) : Runnable {
    override fun run() = encoder.requestKeyFrame()
}

interface FutureOwner { var pendingFuture: Any? }
class PlaceholderController { fun bindView(view: View, attach: Boolean) = view.setTag(if (attach) "media_route" else null) }
class PlaceholderHolder(@JvmField val controller: PlaceholderController)

// ── Permissions, back handling, searches, locations ─────────────────────────────────────────────
abstract class PermissionHolder(@JvmField val context: Context, @JvmField val callback: Any?) {
    abstract fun onPermissionGranted(permission: String?)
}
interface BackHandlerOwner { fun handleOnBackPressed() }
/** The platform's back callbacks (API 33, and 34 with its progress events). */
open class Api33BackCallback : OnBackInvokedCallback { override fun onBackInvoked() {} }
class Api34BackCallback : Api33BackCallback()
interface SearchHost { fun <T : View> findViewById(id: Int): T? }
class LocationState { @JvmField var lastLocation: android.location.Location? = null }
interface NodeKey
interface IndexRange
interface InputSource
interface OutputSink
class ChannelConfig
enum class ProgressState { IDLE, RUNNING, DONE }

/** Compose's EmptyList. */
class EmptyItems private constructor() : AbstractList<Nothing>() {
    override val size get() = 0
    override fun get(index: Int): Nothing = throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")

    companion object { @JvmField val INSTANCE = EmptyItems() }
}

class VisibleItem(@JvmField val index: Int, @JvmField val offset: Int)
fun interface ItemCountProvider { fun invoke(): Any }

// ── Kind 1 and the factories of kinds 17 and default ────────────────────────────────────────────
/** Makes the holder's file's directory, once (kind 16). */
class FileLambda(private val holder: TaggedHolder, private val kind: Int) : () -> File {
    override fun invoke(): File = (holder.first as File).also { it.parentFile?.mkdirs() }
}
interface Releasable {
    fun release(cause: Throwable?)
    fun fail(message: Message)
}
class Message(@JvmField val what: Int, @JvmField val obj: Any?)
interface ValueSource { fun get(): Any? }
fun interface InjectProvider { fun get(): Any? }
class RuntimeSettings
/** Data-transport's event store over its SQLite database. */
class EventStore(private val helper: android.database.sqlite.SQLiteOpenHelper, @JvmField val clock: StoreClock) {
    fun getDatabase(): android.database.sqlite.SQLiteDatabase = helper.writableDatabase
    fun runQuery(query: StoreQuery) = query.apply(getDatabase())
}
/** A service with its coroutine context, state and scopes. */
class CoroutineService(@JvmField val context: kotlin.coroutines.CoroutineContext, @JvmField val stateStore: StateStore, @JvmField val scopes: ScopeFactory)

/** A to-string entry (kind 7); or, made by kind 17, a store's entry with its context, settings and store. */
class EntryNode(@JvmField val kind: Int) {
    @JvmField var next: EntryNode? = null
    @JvmField var value: Any? = null
    @JvmField var name: String? = null
    @JvmField var context: Context? = null
    @JvmField var settings: RuntimeSettings? = null
    @JvmField var store: EventStore? = null

    constructor(kind: Int, b: Byte) : this(kind)
    constructor(context: Context, settings: RuntimeSettings, store: EventStore, kind: Int) : this(kind) {
        this.context = context
        this.settings = settings
        this.store = store
    }
}
/** A to-string value without a name. */
class ValueNode(@JvmField val kind: Int) {
    @JvmField var next: ValueNode? = null
    @JvmField var value: Any? = null
}
