package unnamed

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.widget.EditText
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException
import androidx.lifecycle.Lifecycle

// The roles MultiHolder plays and the types its bodies take and build.

// ── Roles ───────────────────────────────────────────────────────────────────────────────────────
interface MenuBuilderCallback {
    fun dismissMenu(menu: MenuModel)
    fun onMenuItemSelected(measureSpec: MenuModel, root: MenuItem): Boolean
}
/** AndroidX's ContentInfoCompat over the platform's ContentInfo. */
interface ContentInfoAccess {
    fun getContentInfo(): android.view.ContentInfo
    fun getSource2(): Int
    fun getClip2(): android.content.ClipData
    fun getFlags2(): Int
}
interface ImageLoadTarget {
    fun onPrepareLoad(placeholder: Drawable)
    fun onLoadingStarted(placeholder: Drawable?)
    fun onLoadFailed(error: Drawable)
}
interface AnimatableKeyframes {
    fun getList(): List<*>
    fun createIterator(): BaseAnimation
    fun isSingleItem(): Boolean
}
interface ConnectionProgressCallbacks { fun onResultReceived(result: ConnectionOutcome) }
interface MenuItemHoverCallback {
    fun cancelPendingCallbacks(powerManager: MenuModel, root: MenuItem)
    fun postDelayedAction(powerManager: MenuModel, send: MenuItemModel)
}
/** Retrofit's call adapter: what a call becomes, and the response type. */
interface ResponseCallAdapter {
    fun adapt(call: ApiCall): Any
    fun responseType(): Type
}
interface AnalyticsEventSink { fun logEvent(key: Bundle) }
interface TaskEventListener {
    fun onSuccess(result: Any?)
    fun onReject(result: Any?)
}
interface EventConsumer { fun consume(x: Any?) }
interface DependencyProvider { fun get(): Any? }
interface ActivityResultHandler { fun onActivityResult(result: Any?) }
interface ResponseCallback {
    fun onFailure(call: ApiCall, e: Throwable)
    fun onResponse(call: ApiCall, response: ApiResponse)
}

// ── Configs and holders by kind ─────────────────────────────────────────────────────────────────
class BuildSpec
class BuiltConfig
class ConfigBuilder(@JvmField val kind: Int)
/** State owned by a holder (kind 1). */
class OwnedState(@JvmField val owner: MultiHolder)
interface LoaderSource
interface CallbackTarget { fun onResult(result: Any?) }
class EditTextHelper(@JvmField val editText: EditText)
interface TaskEvent
interface EventHandler
interface ComponentModule { val dependency: Any? }
interface ProvidedDependency

// ── Expo Compose view props ─────────────────────────────────────────────────────────────────────
class NamedProperty(@JvmField val name: String)
class PropReference(@JvmField val name: String)
/** What a Compose view function prop's content receives. */
open class ComposeFunctionProps
interface ComposeViewDefinitionBuilder { fun registerProp(name: String, types: Array<ArgumentType>) }
/** Converts a JS string into a String. */
object StringConverter

// ── Lifecycle-bound work ────────────────────────────────────────────────────────────────────────
object ScopeRunner { suspend fun run(block: suspend (CoroutineScope) -> Unit) = coroutineScope { block(this) } }
/** Runs until the lifecycle is destroyed, then aborts for its owner (kind 13). */
class ScopedBlock(private val owner: Any, private val source: Lifecycle, private val continuation: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = suspendCancellableCoroutine<Unit> { cont ->
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                source.removeObserver(this)
                cont.resumeWithException(AbortCollectionException(this@ScopedBlock.owner))
            }
        }
        source.addObserver(observer)
        cont.invokeOnCancellation { source.removeObserver(observer) }
    }
}

// ── Lazy grid prefetch ──────────────────────────────────────────────────────────────────────────
/**
 * A layout's constraints packed in a long: minimum and maximum width and height, 16 bits each
 * (min width lowest); a maximum of 0xFFFF is unbounded.
 */
class PackedConstraints(@JvmField val value: Long) {
    companion object {
        private const val INFINITE = 0xFFFF

        private fun field(constraints: Long, index: Int) = (constraints ushr (index * 16)).toInt() and 0xFFFF
        private fun max(constraints: Long, index: Int) = field(constraints, index).let { if (it == INFINITE) Int.MAX_VALUE else it }

        @JvmStatic fun equal(a: Long, b: Long) = a == b
        @JvmStatic fun minWidth(constraints: Long) = field(constraints, 0)
        @JvmStatic fun maxWidth(constraints: Long) = max(constraints, 1)
        @JvmStatic fun minHeight(constraints: Long) = field(constraints, 2)
        @JvmStatic fun maxHeight(constraints: Long) = max(constraints, 3)
    }
}
/** Counts down the line's prefetched items. */
class PrefetchCallback(@JvmField val onDone: (() -> Unit)?, @JvmField val counter: IntBox, @JvmField val items: List<*>, @JvmField val lineIndex: Int, @JvmField val layout: GridLayoutInfo)
interface PrefetchScheduler { fun schedule(index: Int, constraints: Long, urgent: Boolean, callback: PrefetchCallback): Any? }
enum class ScrollAxis { Vertical, Horizontal }
class GridItem(@JvmField val index: Int, @JvmField val size: Long)
/** One measure pass of a lazy grid: its visible items and viewport (size packed: width high, height low). */
class GridLayoutSnapshot(
    @JvmField val totalItemsCount: Int, @JvmField val visibleItems: List<GridItem>, @JvmField val orientation: ScrollAxis,
    @JvmField val viewportSize: Long, @JvmField val mainAxisSpacing: Int,
)
object GridLayoutDefaults { @JvmField val EMPTY = GridLayoutSnapshot(0, emptyList(), ScrollAxis.Vertical, 0L, 0) }
fun interface IntValueHolder { fun intValue(): Int }
class GridScrollPosition(@JvmField val indexHolder: IntValueHolder)
interface ScrollInfoProvider {
    fun itemCount(): Int
    fun itemsInViewport(): Int
    fun hasVisibleItems(): Boolean
    fun firstVisibleIndex(): Int
    fun lastVisibleIndex(): Int
}

/** Compose's lazy grid state: its last measure pass, scroll position and prefetcher. */
class GridState(@JvmField val prefetchScheduler: PrefetchScheduler, @JvmField val scrollPosition: GridScrollPosition) {
    @JvmField val layoutState = kotlinx.coroutines.flow.MutableStateFlow<GridLayoutInfo?>(null)
    @JvmField var useCachedLayout = false
    @JvmField var cachedLayout: GridLayoutInfo? = null
    @JvmField var snapshot = GridLayoutDefaults.EMPTY
    /** The items of a line, as the measure pass placed them. */
    @JvmField var lineItems: (Int) -> List<*> = { emptyList<Any?>() }

    fun layoutInfo() = snapshot

    companion object { @JvmField val DEFAULT_CONFIG = Any() }
}

// ── Retrofit calls ──────────────────────────────────────────────────────────────────────────────
interface ApiCall
interface QueuedCall : ApiCall {
    fun enqueue(callback: ResponseCallback)
    fun cancel()
}
class RawResponse(@JvmField val code: Int) { fun isSuccessful() = code in 200..299 }
class ApiResponse(@JvmField val raw: RawResponse, @JvmField val body: Any?)
/** The future of a queued call; cancelling it cancels the call. */
class CancellableCallFuture(private val call: QueuedCall) : CompletableFuture<Any?>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) call.cancel()
        return super.cancel(mayInterruptIfRunning)
    }
}
/** Hands a call's outcome on: kind 9 completes a future with the body, 11 with the response, 8 tells a target. */
class CallbackAdapter(private val target: Any, private val kind: Int) : ResponseCallback {
    override fun onFailure(call: ApiCall, e: Throwable) {
        if (kind != 8) (target as CompletableFuture<Any?>).completeExceptionally(e) else (target as CallbackTarget).onResult(e)
    }

    override fun onResponse(call: ApiCall, response: ApiResponse) {
        if (kind == 8) return (target as CallbackTarget).onResult(response.body)
        val future = target as CompletableFuture<Any?>
        if (kind == 11) future.complete(response)
        else if (response.raw.isSuccessful()) future.complete(response.body) else future.completeExceptionally(IllegalStateException("HTTP ${response.raw.code}"))
    }
}

// ── Play services connection, menus, fragments, the messenger sheet ─────────────────────────────
interface ConnectionOutcome { fun isSuccess(): Boolean }
fun interface ConnectionFailedListener { fun onConnectionFailed(result: ConnectionOutcome) }
interface ServiceClient {
    val failureListener: ConnectionFailedListener?
    fun requestRemoteService(accountAccessor: Any?, scopes: Set<*>)
    fun requiredScopes(): Set<*>
}
interface MenuModel
interface MenuItemModel
class ShownMenu(@JvmField val menu: MenuModel)
class CascadingMenu(@JvmField val handler: Handler, @JvmField val shownMenus: List<*>)
/** Opens the hovered item's submenu after the hover delay (kind 0). */
class HoverRunnable(private val holder: MultiHolder, private val next: ShownMenu?, private val item: MenuItemModel, private val menu: MenuModel, private val kind: Int) : Runnable {
    override fun run() {
        next?.let { (holder.value as CascadingMenu).handler.removeCallbacksAndMessages(it.menu) }
    }
}
class ToolbarMenuListener(@JvmField val toolbar: Any)
class ActivityResultData(@JvmField val resultCode: Int, @JvmField val data: Intent?)
class LaunchedFragmentRecord(@JvmField val who: String, @JvmField val requestCode: Int)
class CallbackRegistry { @JvmField val entries = ArrayList<Any?>() }

// ── Keyframes, view model initializers, analytics, custom tabs ──────────────────────────────────
interface AnimationKeyframe { fun isStatic(): Boolean }
open class BaseAnimation(@JvmField val keyframes: List<AnimationKeyframe>)
class KeyframeAnimation(keyframes: List<AnimationKeyframe>) : BaseAnimation(keyframes)
/** A single static keyframe's value at every progress. */
class ConstantAnimation(keyframes: List<AnimationKeyframe>, @JvmField val count: Int) : BaseAnimation(keyframes)
interface ModelClassRef { fun qualifiedName(): String }
class InitializerEntry(@JvmField val clazz: ModelClassRef, @JvmField val initializer: Function1<*, *>)
class InitializerFactory(vararg entries: InitializerEntry) { @JvmField val entries = entries.toList() }
interface AnalyticsConnector
interface AnalyticsConnectorImpl : AnalyticsConnector { fun logEvent(origin: String, name: String, params: Bundle) }
class PackageManagerUnavailableException : Exception("Package manager unavailable")
/** Custom Tabs' intent builder: a view intent. */
class TabsIntentBuilder {
    class TabsIntent(@JvmField val intent: Intent)
    fun build() = TabsIntent(Intent(Intent.ACTION_VIEW))
}
