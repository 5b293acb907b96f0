package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import androidx.compose.ui.graphics.Canvas
import androidx.fragment.app.Fragment
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher

// Types that CallbackDispatcher's kinds name and that no code of this repository creates:
// declared with the members the kinds use.

// Kinds 0, 2 and 18: a layout's placement scope.
interface Node { val layer: Any? }
class BorderParams(val filled: Boolean, val radiusX: Float, val radiusY: Float)
/**
 * Compose's placement scope: where a layout places its children. A child goes to the position
 * asked for, moved by the offset that centres it when its constraints clamped it.
 */
abstract class DrawScope {
    abstract fun toPx(dp: Float): Int
    open fun place(placeable: Placeable, x: Int, y: Int, zIndex: Float) {
        val placedX = x + (placeable.offset shr 32).toInt()
        val placedY = y + placeable.offset.toInt()
        placeable.placeAt((placedX.toLong() shl 32) or (placedY.toLong() and 0xFFFFFFFFL), zIndex, null)
    }
    abstract fun placeAll(block: Any)
    abstract fun placeWithLayer(placeable: Placeable, x: Int, y: Int, layer: Any?)

    companion object {
        @JvmStatic fun place(scope: DrawScope, placeable: Placeable, x: Int, y: Int) = scope.place(placeable, x, y, 0f)

        /** At a position packed as two ints, x high. */
        @JvmStatic fun place(scope: DrawScope, placeable: Placeable, position: Long) =
            scope.place(placeable, (position shr 32).toInt(), position.toInt(), 0f)

        /** Left to right, relative placement is plain placement. */
        @JvmStatic fun placeRelative(scope: DrawScope, placeable: Placeable, x: Int, y: Int) = scope.place(placeable, x, y, 0f)
        @JvmStatic fun placeWithLayer(scope: DrawScope, placeable: Placeable, x: Int, y: Int, layer: Any?, mask: Int) =
            scope.placeWithLayer(placeable, x, y, layer)
    }
}
/** Places a list of children (kind 5 of a merged lambda whose body is not in this repository). */
class PlacementBlock(val kind: Int, val children: List<Any?>)

// Kind 1.
interface EventData { val data: Any? }

// Kind 3: a touch filter decides on ACTION_DOWN whether the gesture is dispatched.
enum class TouchDispatchState { Dispatching, NotDispatching }
interface TouchState { var dispatchState: TouchDispatchState }
interface TouchFilter { fun invoke(event: MotionEvent): Any }

// Kinds 4 to 6.
interface Owner
interface Attacher { fun attach(owner: Owner) }
class Deferred(val kind: Int, val attacher: Attacher, val owner: Owner)
interface Dispatcher2
class DispatchBlock(val dispatcher: Dispatcher2, val event: Int, completion: Continuation<Any?>?, val kind: Int)
interface Lifecycler { fun setEnabled(enabled: Boolean) }
/** Watches a lifecycle for its owner (kind 3 of a merged observer whose body is not in this repository). */
class LifecycleObserver(val owner: Lifecycler, val kind: Int) : androidx.lifecycle.LifecycleObserver
class Remover(val lifecycle: androidx.lifecycle.Lifecycle, val observer: LifecycleObserver, val owner: Lifecycler, val kind: Int)

// Kinds 7 and 8: the messenger's survey and quick replies.
interface Survey
interface SurveyUiState { val a: Any? }
interface SurveyStore {
    val state: SurveyUiState
    fun submit(survey: Survey)
    fun advance()
}
interface QuickReply { val id: String }
interface Reply { val id: String }

// Kinds 9 to 12.
interface UxPoint
interface Emitter { fun emit(value: Any?) }
interface Callback { fun onValue(value: Any?) }
interface StateCell { fun update(expected: Any?, value: Any?) }
interface Channel {
    val lock: Any
    var closeCause: Throwable?
    val state: StateCell
}
interface Key
interface ValueTracker {
    val values: MutableMap<Key, Double>
    fun refresh()
}

// Kind 13: react-native-screens' stack.
enum class ActivityState { INACTIVE, ON_TOP }
interface ScreenActivity { val activityState: ActivityState? }
interface FragmentStack { val current: Fragment? }
interface Screen { val fragments: List<Fragment> }

// Kind 14: semantics painter settings, kept per canvas (no renderer reads them here).
class ToggleSettingAction(val kind: Int, val color: Function0<Any?>)
object Painter {
    @JvmField val settings = java.util.WeakHashMap<Canvas, MutableMap<String, Any?>>()
    private fun of(canvas: Canvas) = settings.getOrPut(canvas) { LinkedHashMap() }
    @JvmStatic fun setWeight(canvas: Canvas, weight: Float) { of(canvas)["weight"] = weight }
    @JvmStatic fun setDescription(canvas: Canvas, description: String) { of(canvas)["description"] = description }
    @JvmStatic fun setOnClick(canvas: Canvas, action: ToggleSettingAction) { of(canvas)["onClick"] = action }
}

// Kind 15: a drag's delta along the layout's orientation.
enum class Orientation { Horizontal, Vertical }
interface Layout { val orientation: Orientation }
interface Pointer {
    val reversed: Boolean
    val delta: Long
}
interface Indicator { fun dispatch(kind: Int, delta: Long) }

// Kinds 16 and 17.
interface Source
class CollectionItemState(val value: Any?, val converter: Any?, val threshold: Any?, val mask: Int)
class AnimatedPair(val first: CollectionItemState, val second: CollectionItemState, val firstSource: Source, val secondSource: Source, val firstState: Any?, val secondState: Any?)
interface ShapeModel
interface Drawer {
    fun drawShape(model: ShapeModel, color: Long, alpha: Float, style: Any?, colorFilter: Any?)

    companion object {
        @JvmStatic fun drawShape(drawer: Drawer, model: ShapeModel, color: Long, alpha: Float, style: Any?, colorFilter: Any?, mask: Int) =
            drawer.drawShape(model, color, alpha, style, colorFilter)
    }
}

// Kinds 19 and 20.
interface Slider { fun update(value: Float, onChange: Function1<Any?, Any?>) }
interface MenuItem
object MenuEmpty : MenuItem
class MenuAdd(val drawable: Drawable?) : MenuItem
/** A toolbar's menu items, each an icon under a screen's name. */
data class ToolbarMenu(val items: Map<String, Drawable?>) {
    companion object {
        /** The same map when the icon is already there, so callers can skip a refresh. */
        @JvmStatic fun replaceIcon(items: Map<String, Drawable?>, screen: String, icon: Drawable?) =
            if (items.containsKey(screen) && items[screen] === icon) items else items + (screen to icon)
        @JvmStatic fun withItems(menu: ToolbarMenu, items: Map<String, Drawable?>) = if (menu.items === items) menu else menu.copy(items = items)
    }
}
interface ToolbarHost {
    var icons: Map<String, Drawable?>
    var toolbarMenu: ToolbarMenu
    val suppressRefresh: Boolean
    fun refreshMenu()
}

// Kind 21.
interface Listener2 {
    fun resume(value: Any?)
    fun resumeWithError(cause: Throwable)
}
interface Collector {
    val lock: Any
    val waiters: MutableCollection<Any?>
}

// Kinds 22 to 25: the shared AsyncStorage database.
interface Connection {
    fun prepare(sql: String): Statement

    interface Statement {
        fun bindText(index: Int, value: String)
        fun step(): Boolean
        fun getText(column: Int): String
        fun isNull(column: Int): Boolean
        fun getColumnName(column: Int): String
        fun getColumnCount(): Int
        fun close()
    }
}
interface RowAdapter { fun insert(connection: Connection, rows: List<Any?>) }
interface Writer { val adapter: RowAdapter }
interface Writer2 { val adapter: RowAdapter }
object CursorUtils {
    /** The index of the named column, or -1. */
    @JvmStatic fun columnIndex(statement: Connection.Statement, name: String) =
        (0 until statement.getColumnCount()).firstOrNull { statement.getColumnName(it) == name } ?: -1
}
data class KeyValue(val key: String, val value: String?)
/** The open shared-storage databases, one per name. */
object DatabaseCache { @JvmField val instances = ConcurrentHashMap<String, Any>() }
class DatabaseName(val name: String, private val folder: String) {
    fun folderPath() = folder
}
class SqliteDriver(val kind: Int)
enum class JournalMode { WRITE_AHEAD_LOGGING }
object ContextUtils { @JvmStatic fun wrap(dispatcher: CoroutineDispatcher): CoroutineContext = dispatcher }
/** Room's database builder: [build] makes the database class's generated implementation, as Room does. */
class DatabaseBuilder(val databaseClass: KClass<*>, val name: String, val context: Context) {
    var driver: SqliteDriver? = null
    var queryContext: CoroutineContext? = null
    var transactionContext: CoroutineContext? = null
    var journalMode: JournalMode? = null

    fun build(): Any = Class.forName(databaseClass.java.name + "_Impl").getDeclaredConstructor().newInstance()
}
class DatabaseHolder(val database: Any, val name: DatabaseName)
class StorageHandle(val holder: DatabaseHolder, val name: String)

// Kind 27 and the default kind.
interface Arg
interface ItemSource { val items: ArrayList<Any?> }
interface ArgImpl : Arg { val source: ItemSource }
interface ScreenEventSink
class EventEmitter(val dispatcher: Any?, val context: Any?, val viewTag: Int)
interface ScreenView { val eventEmitter: EventEmitter }
object ReactContextUtils {
    @JvmStatic fun surfaceId(context: com.facebook.react.bridge.ReactContext) = -1
}
/** A screen's toolbar configuration sent to JS with a colour. */
class ScreenConfigEvent(surfaceId: Int, viewTag: Int, val configuration: ScreenEventSink, val color: String) : ViewEvent(surfaceId, viewTag) {
    override fun getEventName() = "topToolbarConfiguration"
}

// LazyItemsUtils (Expo UI's lazy list): its converter pairs and item rendering.
/** Two functions joined, each a merged lambda's kind. */
class FunctionPair(val first: Any, val second: Any)
class KeyFunction(val kind: Int)
class SizeFunction(val kind: Int)
interface ItemsWindow
interface RenderCallback
class ItemProvider(val keys: List<*>, val kind: Int)
class KeyedComposable(val content: Any, val key: Int, val tracked: Boolean)
class LazyItemContent(
    val keys: List<*>, val revision: Int, val window: ItemsWindow, val view: expo.modules.ui.LazyItemsView,
    val flag: Boolean, val estimatedSize: Double, val callback: RenderCallback,
)
interface LazyScope {
    fun items(count: Int, key: ItemProvider?, content: KeyedComposable)

    companion object {
        /** items() as compiled: mask bit 2 leaves out the content type. */
        @JvmStatic fun items(scope: LazyScope, count: Int, key: ItemProvider?, content: KeyedComposable, mask: Int) =
            scope.items(count, key, content)
    }
}
