package unnamed

import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.conversation.ReactionListener
import io.intercom.android.sdk.metrics.MetricObject

// The types SwitchingLambda's selectors take, under the names its bodies give them. No file of this
// repository creates a SwitchingLambda, so they carry only the members the bodies use; disposers
// and composable bodies that are not in this repository only hold their arguments.

// 0: a graphics layer's shadow, shape and clip.
interface LayerShape
class Elevation(@JvmField val value: Float)

// 1 (and CaseLambda 16): a registry a handle is taken out of.
interface HandleRegistry { fun remove(handle: Any) }
interface RegisteredHandle

// 2
interface HandlerOwner { val handler: Handler }

// 3 and 9: a lazy list's content by load state.
interface ListScope {
    fun item(key: Any?, contentType: Any?, content: Any)
    fun items(count: Int, key: Any?, contentType: Any?, itemContent: Any)

    companion object {
        /** Kotlin's default-argument call of [item]: the content type defaults to null. */
        @JvmStatic fun addItem(scope: ListScope, key: Any?, content: Any, defaults: Int) = scope.item(key, null, content)
        @JvmStatic fun addItems(scope: ListScope, count: Int, key: Any?, content: Any, defaults: Int) = scope.items(count, key, null, content)
    }
}
typealias ListScopeImpl = ListScope
interface LoadState
class IdleState private constructor() : LoadState { companion object { @JvmField val INSTANCE = IdleState() } }
class LoadingState private constructor() : LoadState { companion object { @JvmField val INSTANCE = LoadingState() } }
interface FailedState : LoadState
interface LoadedState : LoadState { val items: List<*> }
class StateHeader(val state: LoadState, val kind: Int)
object ListPlaceholders {
    @JvmField val empty = ComposableLambda(Any(), 0, false)
    @JvmField val loading = ComposableLambda(Any(), 1, false)
}
class ItemContentType(val items: List<*>, val kind: Int)
interface ItemSourceImpl : ItemSource
class SourceRow(val kind: Int, val source: ItemSource, val callback: Function1<*, *>)

// 4: a text field's text and selection.
interface TextState
interface TextStateImpl : TextState { fun updateText(text: String) }
interface SelectionState { var value: Any? }
interface InputUpdate { val content: StyledText }

// 5: a view group's child count, kept while the effect lasts.
interface GroupHolder { val group: ViewGroup }
/** Keeps [count] at the group's child count as children come and go. */
class HierarchyListener(val kind: Int, val count: IntState, val holder: GroupHolder) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) = (count as IntStateBase).setIntValue(holder.group.childCount)
    override fun onChildViewRemoved(parent: View?, child: View?) = (count as IntStateBase).setIntValue(holder.group.childCount)
}
class SingleDisposer(val target: Any?, val kind: Int)
class PairDisposer(val kind: Int, val first: Any?, val second: Any?)
class SimpleDisposer(val kind: Int)

// 6, 11 and 14: Expo UI views' content.
interface HostContent
interface ListContent

// 7 (and CaseLambda 14, 15, 21, 25): drawing. Nothing is drawn here: the scope records.
interface OutlinePath
interface FillBrush
class SolidFill(@JvmField val color: Long) : FillBrush
interface ColorAnimation { fun currentValue(): Any? }
interface CanvasScope {
    /** Width and height as two packed floats. */
    val size: Long
    val layoutDirection: LayoutDirection
    fun toPx(dp: Float): Float
    fun drawContent()
    fun drawPath(path: OutlinePath, brush: FillBrush, alpha: Float)
    fun drawRect(brush: FillBrush, topLeft: Long, size: Long, alpha: Float)
}
/** DrawScope's draw calls with their defaults. */
object DrawOps {
    @JvmStatic fun fillPath(scope: CanvasScope, path: OutlinePath, brush: FillBrush, alpha: Float, style: Any?, colorFilter: Any?, blendMode: Int, defaults: Int) =
        scope.drawPath(path, brush, alpha)
    @JvmStatic fun fillRect(scope: CanvasScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: Any?, defaults: Int) =
        scope.drawRect(SolidFill(color), topLeft, size, alpha)
    @JvmStatic fun fillRectWithBrush(scope: CanvasScope, brush: FillBrush, topLeft: Long, size: Long, alpha: Float, style: Any?, colorFilter: Any?, blendMode: Int, defaults: Int) =
        scope.drawRect(brush, topLeft, size, alpha)
}

// 8
interface RegistryEntry
interface EntryRegistry { fun register(entry: RegistryEntry) }
interface RegistrationHolder {
    val registry: EntryRegistry
    val registered: ValueState
}

// 10: a post's reactions in the messenger's post screen; the listener's body is not here.
class PostReactionListener(val kind: Int, val postId: Any?, val conversationId: Any?, val config: Any?, val tracker: Any?) : ReactionListener

// 12 and 13: a lazy grid's lines and spans.
class ItemSpan(@JvmField val packedValue: Long)
class GridLine(@JvmField val firstIndex: Int, @JvmField val spans: List<*>)
interface SharedCallback {
    val spanCount: Int
    fun lineSpans(line: Int): GridLine
    fun spanOf(index: Int): Int
}
interface LineConstraints {
    val spanLookup: SharedCallback
    fun childConstraints(offset: Int, span: Int): Long
}
interface GridItemProvider {
    val defaultKey: Any?
    fun provideItem(index: Int, lane: Int, span: Int, key: Any?, constraints: Long): Any?
}

// 15 and 16: a saveable state registry.
interface RegistrySource
interface RegistryPolicy

// 17 and the default: placing children.
typealias PlaceableItem = Placeable
typealias PlacingScope = DrawScope
interface PlacementSpec { val children: List<*> }
class OffsetValue(@JvmField val packed: Long)
class PlacementOffset(@JvmField val relative: Boolean, @JvmField val x: Float, @JvmField val y: Float)
object PlacementUtils {
    /** Each placeable with its child's offset, or null where the counts differ. */
    @JvmStatic fun pairPlaceables(placeables: List<*>, children: List<*>): List<Pair<Any?, Any?>>? =
        if (placeables.size != children.size) null else placeables.zip(children)
}

// 19 and 20: the attachments of a message being written, previewed.
interface MediaRef { val uri: Uri }
interface Attachment { val media: MediaRef }
class PreviewItem(val uri: Uri)
/** What the messenger's media preview opens with: the media, which of them start selected, whether they can be sent, the first shown. */
class PreviewRequest(val items: List<*>, val selected: Any?, val source: Any?, val sendable: Boolean, val index: Int, val extra: Any? = null) {
    /** Kotlin's default-argument form: bits 1, 2, 4 and 5 of [defaults] take no selection, source, index 0 and no extra. */
    constructor(items: List<*>, selected: Any?, source: Any?, sendable: Boolean, index: Int, extra: Any?, defaults: Int) : this(
        items, if (defaults and 2 != 0) EmptyItems.INSTANCE else selected, if (defaults and 4 != 0) null else source, sendable,
        if (defaults and 16 != 0) 0 else index, if (defaults and 32 != 0) null else extra,
    )
}
interface PreviewLauncher { fun launch(request: PreviewRequest) }
object PreviewUris {
    @JvmField val logger = IntercomClient.log

    @JvmStatic fun isContentUri(uri: Uri) = uri.scheme == "content"
}

// 21: the dialog's back key closes the activity; its body is not here.
class BackKeyListener(val activity: android.app.Activity) : android.content.DialogInterface.OnKeyListener {
    override fun onKey(dialog: android.content.DialogInterface?, keyCode: Int, event: android.view.KeyEvent?) = false
}

// 22 to 25
interface RoleValue
class CollectedEntry(val key: EntryKey, val value: Any?)
interface CompletionSignal
interface ActionContext
class TextAction(val text: String)

// 26 and 28: a navigation controller's options and lifecycle owner.
open class Destination(@JvmField val info: Info, @JvmField val parent: DestinationGroup?) {
    class Info(@JvmField val id: Int)

    companion object { @JvmField val defaults: Any? = null }
}
class DestinationGroup(info: Info, parent: DestinationGroup?) : Destination(info, parent) {
    companion object { @JvmField val groupDefaults: Any? = null }
}
interface LifecycleHost { val lifecycle: androidx.lifecycle.Lifecycle }
interface NavController {
    val lifecycleObserver: androidx.lifecycle.LifecycleObserver
    var lifecycleOwner: LifecycleHost?
    fun rootDestination(): Destination
    fun currentDestination(): Destination?
}
interface ControllerHolder { val controller: NavController }
class NavRange(var startValue: Int, var endValue: Int)
interface OptionsBuilder {
    val options: NavRange
    var saveFlag: Boolean
    var restoreFlag: Boolean
    fun setTarget(id: Int)
}

interface EffectTarget
/** Picks a group's start child; its body is not in this repository. */
class ChildSelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(destination: Any?): Any? = null
}
object Hierarchy {
    /** The destination and its parents, innermost first. */
    @JvmStatic fun ancestors(destination: Destination): Sequence<Destination> = generateSequence(destination) { it.parent }
}
object Actions {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun dispatch(context: ActionContext, callback: Function1<*, *>, action: Any) = (callback as (Any?) -> Any?)(action)
}
class ItemRow(val kind: Int, val items: List<*>, val callback: Function1<*, *>) {
    companion object { @JvmStatic fun render(modifier: Modifier, items: List<*>, style: RowStyle, composer: UiComposer, changed: Int) {} }
}
