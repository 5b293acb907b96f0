package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import expo.modules.camera.ExpoCameraView
import expo.modules.camera.PictureOptions
import expo.modules.kotlin.Promise
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex

// Types that SuspendBlock's bodies name and that no code of this repository creates
// (kinds 0, 1, 3, 4, 5, 6 and 7): declared with the members the bodies use.

// Kind 0: a channel read element by element, each element handled by its own job.
interface ElementChannel {
    fun iterator(): ElementChannelIterator
    /** Takes an element if one is waiting, as a channel result. */
    fun j(): Any?
}
interface ElementChannelIterator
interface BufferedElementIterator : ElementChannelIterator {
    fun a(continuation: Continuation<*>): Any?
    fun c(): Any?
}
object ChannelResults {
    /** The element of a channel result, or null when it holds none. */
    @JvmStatic fun b(result: Any?): Any? = (result as ChannelResult<*>).getOrNull()
}
interface ChannelElementTarget
class ChannelElementBlock(val element: Any?, val target: ChannelElementTarget, val first: SettableValueState, val second: SettableValueState, completion: Continuation<Any?>?, val kind: Int)

// Kind 1: a screen's effects collected while it is shown.
interface ConversationScreenModel {
    val F0: Effects
    val B0: AtomicStateFlow
    interface Effects { val a: ValueFlow }
}
/** The conversation screen's effects: a file over the upload [limit], a media preview to show, an article to open. */
class FileTooBig(val limit: String)
class ShowMediaPreview(val outcome: FetchOutcome)
class OpenArticle(val article: io.intercom.android.sdk.models.j)

/** Kind 0 sets the screen state its effect names: the file-too-big dialog with the limit, the media preview or the article. */
class ConversationEffectCollector(val context: Context, val target: SnackbarHostState, val first: MutableState<*>, val second: MutableState<*>, val third: MutableState<*>, val kind: Int) :
    FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (value) {
            is FileTooBig -> (first as MutableState<Any?>).value = true to value.limit
            is ShowMediaPreview -> (second as MutableState<Any?>).value = value.outcome
            is OpenArticle -> (third as MutableState<Any?>).value = value.article
        }
    }
}

// Kind 3: steps that check a value and then transform it.
interface CheckedTransformStep {
    fun c(value: Any?, continuation: Continuation<*>): Any?
    fun b(value: Any?, continuation: Continuation<*>): Any?
}
class AppliedStepBlock(val step: CheckedTransformStep, completion: Continuation<Any?>?, val kind: Int)

// Kind 4: the camera's picture saved away from the main thread.
interface TakenPictureListener
class TakenPictureCallback(val kind: Int, val options: PictureOptions, val view: ExpoCameraView)
class TakenPictureSaveTask(
    val data: ByteArray, val promise: Promise, val options: PictureOptions, val mirror: Boolean,
    val listener: TakenPictureListener, val file: File, val callback: TakenPictureCallback,
)
class TaskRunBlock(val task: Any?, completion: Continuation<Any?>?, val kind: Int)

// Kind 5: the help center's article list for a search.
typealias sk5 = SearchViewModel
abstract class SearchViewModel : ViewModel() {
    abstract val searchContext: CoroutineContext
    abstract val n0: Any?
    abstract val f0: AtomicStateFlow
    abstract val Y: String?
    abstract val X: Tracker
    abstract val g0: StateSource
    abstract val V: Any?
    abstract val o0: Any?
    abstract val l0: Boolean
    abstract fun l(): Boolean
    abstract fun h(continuation: Continuation<*>): Any?
    abstract fun applyItems(items: List<*>)
    abstract fun b(items: Set<*>)

    interface Tracker {
        fun d(place: String, screen: String, code: String?, fromSearch: Boolean)
        fun m(screen: String, withExtra: Boolean, fromSearch: Boolean)
    }
    interface StateSource { val a: kotlinx.coroutines.flow.StateFlow<Any?> }
}
interface AtomicStateFlow {
    fun p(expected: Any?, value: Any?): Boolean
    fun getValue(): Any?
    /** Compare and set. */
    fun n(expected: Any?, value: Any?): Boolean
}
interface ArticleListState
class ArticleListLoaded(val a: Any?, val b: Any?, val c: Any?, val g: Any?, val h: Any?, val rows: List<Any?>) : ArticleListState
object ArticleListLoading { @JvmField val a: ArticleListState = object : ArticleListState {} }
class ArticleListError(val state: Any?) : ArticleListState
object ArticleSearcher {
    @JvmStatic fun a(articles: Any?, query: String, continuation: Continuation<*>): Any? = (articles as ArticleSource).search(query, continuation)
}
fun interface ArticleSource { fun search(query: String, continuation: Continuation<*>): Any? }
class ArticleSearchRetry(val kind: Int, val screen: SearchViewModel, val query: String)
class RetryErrorContent(val kind: Int, val icon: Any?, val retry: ArticleSearchRetry, val flags: Int)
interface ArticleListPage {
    val a: Any?; val b: Any?; val c: Any?; val d: Iterable<*>; val f: Iterable<*>; val g: Any?; val h: Any?
}
interface ArticleListCollection { val a: Any?; val b: Any? }
class CollectionRow(val a: Any?, val b: Any?)
interface ArticleListSection { val a: String; val b: Any?; val c: Any?; val d: Any?; val e: Any? }
class SectionRowData(val visibility: Int, val d: Any?, val e: Any?, val b: Any?, val c: Any?, val a: String)
class SectionRow(val row: SectionRowData)
object ArticleListTrailingRow { @JvmField val a = Any() }
interface ArticleListExtra
class ArticleListExtraRow(val extra: ArticleListExtra)

// Kind 6: a mutation run under a mutex, interrupting the one before it.
class MutationMutex(val a: AtomicReference<Any?>, val b: MutationLock)
interface MutationLock {
    fun d(continuation: Continuation<*>): Any?
    fun g(owner: Any?)
}
enum class MutationPriority { Default }
class RunningMutation(val a: Job)
class MutationInterruptedException(message: String) : CancellationException(message)

// Kind 7: a block run while a lifecycle is at least in a state.
class ObjectRef(val kind: Int) { @JvmField var a: Any? = null }
class RepeatOnLifecycleObserver(
    val up: Lifecycle.Event?, val job: ObjectRef, val scope: CoroutineScope, val down: Lifecycle.Event?,
    val continuation: CancellableContinuationCompat, val mutex: Mutex, val block: Any?,
) : LifecycleObserver
