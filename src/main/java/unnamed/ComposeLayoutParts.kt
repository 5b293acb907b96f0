package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

// The layout, modifier-node and pointer types that the compose-b files call. No layout pass runs
// here: placeables, measurables and pointer events come from whoever calls a layout's or gesture's
// lambda, as Compose's layout and input would hand them over.

/** Compose UI's Measurable: a child as its parent's layout sees it, with its parent data. */
fun interface MeasurableItem { fun parentData(): Any? }

/** Compose UI's IntrinsicMeasureScope and MeasureScope. */
interface IntrinsicContext { val layoutDirection: LayoutDirection }
interface MeasureContext : IntrinsicContext

/** Box's measure policies by alignment (androidx.collection's scatter map). */
class AlignmentPolicyCache(capacity: Int) : HashMap<Any?, Any?>(capacity)

/** Compose foundation's BoxMeasurePolicy: recorded on a node, not run. */
class BoxMeasurePolicy(@JvmField val alignment: PackedAlignment, @JvmField val propagateMinConstraints: Boolean) : MeasurePolicy {
    override fun toString() = "Box($alignment" + (if (propagateMinConstraints) ", propagateMinConstraints)" else ")")
}

/** Compose foundation's EmptyBoxMeasurePolicy, for a Box with no children. */
enum class EmptyBoxPolicy : MeasurePolicy {
    EMPTY;

    override fun toString() = "EmptyBox"
}

/** Compose foundation's BoxChildDataNode: the parent data by which a Box places this child. */
class ChildAlignment : Modifier.Node() {
    @JvmField var alignment: PackedAlignment? = null
    /** Whether the child takes its parent's size (matchParentSize). */
    @JvmField var enabled = false
}

/** BoxKt.NodeLayout's restart lambda: composes it again with the same modifier. */
class LayoutRestartLambda(private val modifier: Modifier, private val changed: Int) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, force: Int) =
        BoxKt.NodeLayout(modifier, composer, ChangedFlags.updateChangedFlags(changed or 1))
}

/**
 * Named items at positions of a list of names (GroupLayoutAction kind 1). [version] is the stamp
 * of the names they were recorded against; a composition that reads [changes] is recomposed on
 * each change.
 */
class KeyedItemRegistry {
    val entries = LinkedHashMap<Any?, Any?>()
    val positions = LinkedHashMap<String, Int>()
    var version = 0
    val cache = HashMap<Any?, Any?>()
    var snapshot: Any? = null
    @JvmField val changes = IntStateBase(0)

    fun notifyChanged() = changes.setIntValue(changes.intValue + 1)
}

/** What registering an item hands back (kind 3): the registry, name and value it was recorded with. */
class RegistryEntryHandle(@JvmField val registry: KeyedItemRegistry, @JvmField val name: String, @JvmField val value: Any?, @JvmField val kind: Int)

/** Which side content keeps on the vertical axis (HorizontalAlignment: the horizontal). */
enum class VerticalAlignment { TOP, CENTER, BOTTOM }

/** UniversalAlignElement's node: the alignment its content takes on each axis (null: none). */
class UniversalAlignNode : Modifier.Node() {
    var horizontal: HorizontalAlignment? = null
    var vertical: VerticalAlignment? = null
}

/** What CallbackModifierNode hands its responder to while attached, and null once detached. */
fun interface AttachCallback { fun invoke(responder: NodeAction?) }

/**
 * A node's bring-into-view responder (kind 20): whoever holds it asks the node's layout to show a
 * rectangle. No layout runs here, so nothing asks it.
 */
class NodeAction(@JvmField val node: Modifier.Node, @JvmField val kind: Int)

/**
 * Material3's PullToRefreshState: how far the indicator is out, 1 at the threshold. No frame clock
 * runs here, so it moves there at once.
 */
class RefreshState {
    var distanceFraction = 0f

    suspend fun animateToThreshold() { distanceFraction = 1f }

    suspend fun animateToHidden() { distanceFraction = 0f }
}

/** Material3's pull-to-refresh modifier node, with the values of its element. */
class PullToRefreshNode(
    var refreshing: Boolean,
    var onRefresh: () -> Unit,
    var enabled: Boolean,
    var state: RefreshState,
    var threshold: Float,
) : Modifier.Node() {
    /** The indicator shows at the threshold while refreshing, and hides after. */
    suspend fun update() = if (refreshing) state.animateToThreshold() else state.animateToHidden()
}

/** The job PullToRefreshElement launches (kind 2) when refreshing changes: the node's update. */
class PullRefreshJob(private val node: PullToRefreshNode, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = node.update()
}

/** Compose UI's Dp, boxed. */
class DpValue(@JvmField val value: Float) {
    override fun toString() = "$value.dp"

    companion object { @JvmStatic fun areEqual(first: Float, second: Float) = first == second }
}

/** Compose UI's OwnerScope: whether a snapshot observer's scope still counts. */
interface OwnerScope { fun isValidOwnerScope(): Boolean }

/** Compose UI's ObserverModifierNode: a node told when state it read has changed. */
interface NodeHolder {
    val node: Modifier.Node
    fun onObservedReadsChanged()
}

/**
 * Compose UI's node callbacks by kind; 26 is the snapshot observer's callback for a NodeOwnerScope
 * whose reads changed: its node is told, if still attached.
 */
class NodeFactory(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val owner = scope as NodeOwnerScope
        if (owner.isValidOwnerScope()) owner.node.onObservedReadsChanged()
    }
}

/** AndroidComposeView's bounds-update coroutine: [a] is its view. */
class BoundsUpdateCoroutine(@JvmField val a: AndroidComposeView)

// AndroidComposeView's bounds-update loops. No semantics tree or content capture session is kept
// here, so there are no bounds changes to send: each waits until its coroutine is cancelled.
suspend fun AndroidComposeView.boundsUpdatesAccessibilityEventLoop(): Nothing = awaitCancellation()

suspend fun AndroidComposeView.boundsUpdatesContentCaptureEventLoop(): Nothing = awaitCancellation()

/** A layout's scope for intrinsic sizes. */
interface IntrinsicSizeScope

/** A child's intrinsic size along one axis for a given size on the other. */
fun interface mo5 { fun a(scope: IntrinsicSizeScope, value: Float): Float }

object ChildIntrinsicSizes {
    /** The children's intrinsic size for [value]: their sum along the main axis, else the largest. */
    @JvmStatic fun a(scope: IntrinsicSizeScope, mainAxis: Boolean, items: Array<mo5>, value: Float): Float {
        var result = 0f
        for (item in items) {
            val size = item.a(scope, value)
            result = if (mainAxis) result + size else maxOf(result, size)
        }
        return result
    }
}

/** Compose foundation's PressGestureScope. */
interface PointerScope

/** Compose UI's Offset, boxed: x and y float bits, x high. */
class PackedOffset(@JvmField val packedValue: Long)

/** What a press runs first, read from a composition local (none by default). */
fun interface PressAction {
    fun run()

    companion object { @JvmStatic fun dispatch(action: PressAction?) { action?.run() } }
}

/** A node that keeps where the last press went, reading locals where its layout node was composed. */
open class OffsetTarget : Modifier.Node(), LocalConsumerNode {
    @JvmField var offsetX = 0f
    @JvmField var offsetY = 0f

    override fun currentValueOf(key: Any?): Any? {
        val locals = compositionLocalMap
        return if (locals != null && locals.containsKey(key)) locals[key] else (key as CompositionLocal<*>).defaultFactory()
    }
}

// Pointer events, under the names PointerTapPressNode gives them (merged d), and the gesture
// helpers ResumeLoop calls.

/** A pointer change of a pointer event; positions are packed float offsets. */
class ParticipantInfo(
    @JvmField val position: Long,
    @JvmField val uptime: Long,
    @JvmField val pressed: Boolean,
    @JvmField val previousPressed: Boolean,
) {
    /** The pointer's id, which its changes share. */
    @JvmField var id = 0L
    private var consumed = false

    fun consume() {
        consumed = true
    }

    fun isConsumed() = consumed
}

/** A pointer event: its type (2 is a long press) and changes. */
class ParticipantList(@JvmField val type: Int, @JvmField val changes: List<ParticipantInfo>)

object ChangeTests {
    @JvmStatic fun isUpIgnoringConsumed(change: ParticipantInfo) = change.previousPressed && !change.pressed

    @JvmStatic fun isUp(change: ParticipantInfo) = !change.isConsumed() && isUpIgnoringConsumed(change)

    /** Outside the node's size (packed ints) widened by the extended padding (packed floats). */
    @JvmStatic fun isOutOfBounds(change: ParticipantInfo, bounds: Long, extendedBounds: Long): Boolean {
        val x = Float.fromBits((change.position ushr 32).toInt())
        val y = Float.fromBits(change.position.toInt())
        val padX = Float.fromBits((extendedBounds ushr 32).toInt())
        val padY = Float.fromBits(extendedBounds.toInt())
        return x < -padX || y < -padY || x > (bounds shr 32) + padX || y > bounds.toInt() + padY
    }
}

object EventTests {
    @JvmStatic fun isDownEvent(event: ParticipantList, requireUnconsumed: Boolean) = event.changes.all {
        (!requireUnconsumed || !it.isConsumed()) && !it.previousPressed && it.pressed
    }
}

/**
 * Compose UI's AwaitPointerEventScope: a pointer input node's events, a pass at a time. Its size
 * (two ints) and extended touch padding (two floats) bound where a touch still counts.
 */
interface PointerEventScope {
    val size: Long
    val extendedTouchPadding: Long
    /** The event last handed over. */
    val currentEvent: ParticipantList
    suspend fun awaitPointerEvent(pass: Phase): ParticipantList
}

object FirstDownAwaiter {
    /** Compose's awaitFirstDown: the first change of the next event whose changes are all unconsumed downs. */
    suspend fun b(scope: PointerEventScope): ParticipantInfo {
        var event: ParticipantList
        do {
            event = scope.awaitPointerEvent(Phase.Main)
        } while (!EventTests.isDownEvent(event, true))
        return event.changes[0]
    }
}

object AllPointersUpAwaiter {
    /** Compose's awaitAllPointersUp: returns once no pointer is pressed. */
    suspend fun c(scope: PointerEventScope, pass: Phase) {
        if (scope.currentEvent.changes.any { it.pressed }) {
            do {
                val event = scope.awaitPointerEvent(pass)
            } while (event.changes.any { it.pressed })
        }
    }
}

/** Told of a press's first down (b) and of its pointer's release (d). */
interface PressReleaseObserver {
    fun b()
    fun d()
}

/** Takes the values sent to it. */
interface SuspendingValueSink { suspend fun b(value: Any?) }

// How a wait for a long press ends: released with the up change, a long (deep) press, or cancelled.
class LongPressReleased(@JvmField val change: ParticipantInfo)
class LongPressDeepPressed private constructor() { companion object { @JvmField val a = LongPressDeepPressed() } }
class LongPressCanceled private constructor() { companion object { @JvmField val a = LongPressCanceled() } }
