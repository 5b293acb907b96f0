package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import androidx.compose.ui.graphics.Canvas
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

// The roles ProxyHolder plays and the types its bodies take and build.

// ── Roles ───────────────────────────────────────────────────────────────────────────────────────
/** A ghost view: drawn in an overlay for a view that moved. */
interface GhostViewLike {
    fun setVisibility(visibility: Int)
    fun onChildAttached(parent: ViewGroup, child: View)
}
interface ValueFunction { fun apply_2(input: Any?): Any? }
/** The supertypes a class depends on. */
interface NeighborSource { fun collectRelatedItems(classNode: Any?): Iterable<*> }
interface LifecycleListener {
    fun onStart(source: Any?)
    fun onPause(source: Any?)
    fun onResume(source: Any?)
}
interface FloatTransformer { fun scaleFloat(value: Float): Float }
interface FloatCombiner { fun measureFloat(var1: Float, var2: Float): Float }
/** Converts a response body. */
interface BodyConverter { fun convert(body: Any?): Any? }
/** Compose's DrawTransform: changes to the canvas a draw scope draws on (sizes and points packed as two floats). */
interface DrawTransformer {
    fun translate(dx: Float, dy: Float)
    fun transform(matrix: FloatArray)
    fun rotateAt(degrees: Float, pivot: Long)
    fun getCenter(): Long
    fun clipRect_N_I0leg(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int)
    fun clipPath(path: DrawPath)
    fun inset(left: Float, top: Float, right: Float, bottom: Float)
    fun scaleAt(scaleX: Float, scaleY: Float, pivot: Long)
}

// ── Accessibility node providers ────────────────────────────────────────────────────────────────
interface NodeSnapshot
/** The framework's node provider over a compat one (ProxyHolder's node methods). */
open class NodeProviderCompatBase(@JvmField val compat: ProxyHolder) : AccessibilityNodeProvider() {
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? = compat.getFragment(virtualViewId)?.nodeInfo
    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?) = compat.handleCommand(virtualViewId, action, arguments)
    override fun findFocus(focus: Int): AccessibilityNodeInfo? = compat.getFragmentAt(focus)?.nodeInfo
}
/** From API 26 a node also takes extra data on request. */
class NodeProviderCompatApi26(compat: ProxyHolder) : NodeProviderCompatBase(compat) {
    override fun addExtraDataToAccessibilityNodeInfo(virtualViewId: Int, info: AccessibilityNodeInfo, extraDataKey: String, arguments: Bundle?) =
        compat.onPostMessage(virtualViewId, NodeInfoCompat(info), extraDataKey, arguments)
}

/**
 * AndroidX's AccessibilityDelegateCompat: each call goes to the framework's default delegate; a
 * node provider comes back wrapped for the compat API.
 */
open class AccessibilityDelegateBase {
    @JvmField val baseDelegate = View.AccessibilityDelegate()

    open fun dispatchPopulateAccessibilityEvent(view: View, event: android.view.accessibility.AccessibilityEvent) = baseDelegate.dispatchPopulateAccessibilityEvent(view, event)
    open fun getAccessibilityNodeProvider(view: View): ProxyHolder? = baseDelegate.getAccessibilityNodeProvider(view)?.let { ProxyHolder(it) }
    open fun onInitializeAccessibilityEvent(view: View, event: android.view.accessibility.AccessibilityEvent) = baseDelegate.onInitializeAccessibilityEvent(view, event)
    open fun onInitializeAccessibilityNodeInfo(view: View, info: NodeInfoCompat) = baseDelegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo)
    open fun onPopulateAccessibilityEvent(view: View, event: android.view.accessibility.AccessibilityEvent) = baseDelegate.onPopulateAccessibilityEvent(view, event)
    open fun onRequestSendAccessibilityEvent(group: ViewGroup, child: View, event: android.view.accessibility.AccessibilityEvent) = baseDelegate.onRequestSendAccessibilityEvent(group, child, event)
    open fun performAccessibilityAction(view: View, action: Int, args: Bundle?) = baseDelegate.performAccessibilityAction(view, action, args)
    open fun sendAccessibilityEvent(view: View, eventType: Int) = baseDelegate.sendAccessibilityEvent(view, eventType)
    open fun sendAccessibilityEventUnchecked(view: View, event: android.view.accessibility.AccessibilityEvent) = baseDelegate.sendAccessibilityEventUnchecked(view, event)
}
/** RecyclerView's own accessibility delegate, whose item delegate RecyclerAccessibilityDelegate is. */
class RecyclerHolder(@JvmField val recyclerView: androidx.recyclerview.widget.RecyclerView) : AccessibilityDelegateBase()

// ── Small values ────────────────────────────────────────────────────────────────────────────────
/** A set of flags by index. */
class IntFlags(capacity: Int) {
    private val set = java.util.BitSet(capacity)
    fun add(index: Int) = set.set(index)
    fun contains(index: Int) = set.get(index)
}
interface SharedCompanion
class ResponseTracker { @JvmField val successFlag = AtomicBoolean() }
interface ShapeNode
interface FixedShapeNode : ShapeNode
fun interface OffsetSource { fun offset(): Float }
/** A shape moved by an offset. */
class OffsetShapeNode(@JvmField val offset: Float, @JvmField val node: ShapeNode) : ShapeNode
/** Compose's TextUnit: the unit type in bits 32 to 39, the float value in the low 32 bits. */
object TextUnitBits {
    @JvmStatic fun type(packed: Long) = packed and 0xFF00000000L
    @JvmStatic fun value(packed: Long) = java.lang.Float.intBitsToFloat(packed.toInt())
}
object TextUnitType { @JvmStatic fun same(a: Long, b: Long) = a == b }
/** React Native's logical edges, in slot order. */
enum class PaddingEdge { ALL, LEFT, RIGHT, TOP, BOTTOM, START, END, HORIZONTAL, VERTICAL, BLOCK_START, BLOCK_END, BLOCK }
object ErrorThrower { @JvmStatic fun illegalArgument(message: String) { throw IllegalArgumentException(message) } }
object ComposeErrors { @JvmStatic fun illegalState(message: String) { throw IllegalStateException(message) } }
object UuidDefaults { @JvmField val DEFAULT = UUID(0L, 0L) }
/** Compose's values for a composition, entered once. */
class ManagedValuesStore(@JvmField val kind: Int) {
    @JvmField var active = false
    @JvmField var entered = false
    fun activate() { active = true }
}
/** The application context the React Native Firebase modules read. */
object AppContext { @JvmField var context: Context? = null }
class DispatcherModule(@JvmField val dispatcher: Any?)
fun interface ScaleSource { fun scaleFloat(value: Float): Float }
interface CachedResult

// ── Camera ──────────────────────────────────────────────────────────────────────────────────────
/** CameraX's dynamic range support of a camera: its profiles and the ranges it can take. */
interface DynamicRangeSupport {
    fun getDynamicRangeProfiles(): android.hardware.camera2.params.DynamicRangeProfiles?
    fun getSupportedDynamicRangesFor(dynamicRange: androidx.camera.core.DynamicRange): Set<androidx.camera.core.DynamicRange>
    fun getSupportedDynamicRanges(): Set<androidx.camera.core.DynamicRange>
}

/** The device's camera quirks by class. */
class CameraQuirkList(private val quirks: List<Any>) {
    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T? = quirks.firstOrNull { type.isInstance(it) } as T?
}
/** No device quirk applies to the Robolectric device. */
object CameraQuirks { @JvmStatic fun all() = CameraQuirkList(emptyList()) }

// ── Tink keysets ────────────────────────────────────────────────────────────────────────────────
class KeysetManagerBuilder(@JvmField val context: Context?, @JvmField val keysetName: String?, @JvmField val prefFileName: String?, @JvmField val keysetManager: Any?)
class KeysetEditor(@JvmField val builder: Any?)
class KeysetProto(@JvmField val keys: List<ByteArray>)
class KeysetBuilder(private val keys: List<ByteArray>) { fun build(): Any = KeysetProto(keys) }
class KeyHandle private constructor(@JvmField val keyset: KeysetProto) {
    companion object {
        @JvmStatic @Throws(java.security.GeneralSecurityException::class)
        fun fromKeyset(keyset: KeysetProto): KeyHandle {
            if (keyset.keys.isEmpty()) throw java.security.GeneralSecurityException("empty keyset")
            return KeyHandle(keyset)
        }
    }
}

// ── Kotlin reflection: supertypes ───────────────────────────────────────────────────────────────
interface TypeDeclaration { fun getOriginal(): TypeDeclaration }
interface TypeConstructorNode {
    fun getSupertypes(): Collection<*>
    fun getDeclarationDescriptor(): TypeDeclaration?
}
interface SuperType { fun getConstructor(): TypeConstructorNode }
interface ClassNode : TypeDeclaration { fun getTypeConstructor(): TypeConstructorNode }
fun interface ClassMapper { fun map(node: ClassNode): ClassNode? }

// ── Compose drawing ─────────────────────────────────────────────────────────────────────────────
interface DrawPath
/** A draw scope's canvas and size (width and height packed as two floats). */
interface DrawingContext {
    fun getCanvas(): Canvas
    fun getSize_NH_jbRc(): Long
    fun setSize(size: Long)
    fun transform(): DrawTransformer
}
object SizeMath {
    /** The middle of a size, as a packed offset. */
    @JvmStatic fun center(size: Long): Long {
        val x = java.lang.Float.intBitsToFloat((size shr 32).toInt()) / 2f
        val y = java.lang.Float.intBitsToFloat(size.toInt()) / 2f
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    /** CornerRadius.shrink: both radii less [value], never below 0. */
    @JvmStatic fun adjust(value: Float, radius: Long): Long {
        val x = maxOf(0f, java.lang.Float.intBitsToFloat((radius shr 32).toInt()) - value)
        val y = maxOf(0f, java.lang.Float.intBitsToFloat(radius.toInt()) - value)
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
object SizeChecks { @JvmStatic fun fail(message: String) { throw IllegalArgumentException(message) } }

// ── ID3 tags in front of MP3 audio ──────────────────────────────────────────────────────────────
/** An extractor's input that can be peeked ahead without being read. */
interface PeekableInput {
    fun peekFully(offset: Int, length: Int, target: ByteArray)
    fun resetPeekPosition()
    fun advancePeekPosition(length: Int)
}
fun interface FramePredicate { fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean }
/** An ID3 frame: its id and body. */
class TagFrame(@JvmField val id: String, @JvmField val data: ByteArray)
class TagMetadata(@JvmField val frames: List<TagFrame>)
/** Reads the frames of an ID3v2.3/2.4 tag that the predicate keeps. */
class TagDecoder(private val predicate: FramePredicate?) {
    fun decode(data: ByteArray, size: Int): TagMetadata? {
        if (size < 10 || data[0] != 'I'.code.toByte() || data[1] != 'D'.code.toByte() || data[2] != '3'.code.toByte()) return null
        val major = data[3].toInt()
        val frames = ArrayList<TagFrame>()
        var offset = 10
        while (offset + 10 <= size && data[offset].toInt() != 0) {
            val id = IntArray(4) { data[offset + it].toInt() and 0xff }
            var len = 0
            for (k in 4 until 8) len = if (major == 4) len shl 7 or (data[offset + k].toInt() and 0x7f) else len shl 8 or (data[offset + k].toInt() and 0xff)
            if (len < 0 || offset + 10 + len > size) break
            if (predicate == null || predicate.evaluate(major, id[0], id[1], id[2], id[3])) {
                frames.add(TagFrame(String(CharArray(4) { id[it].toChar() }), data.copyOfRange(offset + 10, offset + 10 + len)))
            }
            offset += 10 + len
        }
        return TagMetadata(frames)
    }
}

/** MPEG audio frame headers: the frame's size in bytes, or -1 for a header that isn't one. */
object AudioHeader {
    private val BITRATES_V1_L3 = intArrayOf(32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320)
    private val BITRATES_V2_L3 = intArrayOf(8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160)
    private val SAMPLE_RATES_V1 = intArrayOf(44100, 48000, 32000)

    /** Layer III only, the layer MP3 files carry. */
    @JvmStatic fun frameSize(header: Int): Int {
        if (header and -0x200000 != -0x200000) return -1
        val version = header ushr 19 and 3
        val layer = header ushr 17 and 3
        val bitrateIndex = header ushr 12 and 15
        val rateIndex = header ushr 10 and 3
        if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) return -1
        val padding = header ushr 9 and 1
        var rate = SAMPLE_RATES_V1[rateIndex]
        if (version == 2) rate /= 2 else if (version == 0) rate /= 4
        return if (version == 3) 144000 * BITRATES_V1_L3[bitrateIndex - 1] / rate + padding
        else 72000 * BITRATES_V2_L3[bitrateIndex - 1] / rate + padding
    }
}
object BufferErrors { @JvmStatic fun outOfRange(position: Int, limit: Int) { throw IndexOutOfBoundsException("position $position, limit $limit") } }

// ── Crashlytics: sending reports at crash time ──────────────────────────────────────────────────
class AppSettings
interface WorkerExecutor : Executor {
    fun submit(task: Runnable) = execute(task)
}
/** Sends stored reports, and writes events for later sending. */
interface ReportCoordinator {
    fun sendReports(settings: Any?, executor: WorkerExecutor): Task<*>
    fun persistNonFatal(error: Throwable, thread: Thread, type: String, metadata: EventMetadata, fatal: Boolean)
}
class CrashExecutors(@JvmField val worker: WorkerExecutor, @JvmField val diskWorker: WorkerExecutor)
/** [metadata] is the open session's; [crashHandler] is the uncaught-exception handler. */
class CrashController(
    @JvmField val coordinator: ReportCoordinator,
    @JvmField val executors: CrashExecutors,
    @JvmField val metadata: SessionMetadata?,
    @JvmField val crashHandler: CrashHandler?,
) {
    @JvmField val flags = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

    fun currentSessionId(): String? = metadata?.sessionId

    fun setFlag(name: String, value: Boolean) {
        flags[name] = value
    }

    companion object {
        /** Completes once the events queued on the worker before it have been written. */
        @JvmStatic fun awaitPendingEvents(controller: CrashController): Task<*> = Tasks.call(controller.executors.worker) { null }
    }
}
class SendReportsTask(@JvmField val controller: CrashController)
