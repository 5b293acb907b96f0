package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The default coroutine context, made on first use. */
object LazyContexts {
    @JvmField
    val defaultContext: Lazy<CoroutineContext> = lazy { Dispatchers.Default }
}
