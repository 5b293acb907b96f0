package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Entries fetched by [fetcher] and kept by key. request starts a fetch of a key unless one is in
 * flight already; CacheFetchCoroutine runs it, delivers the outcome and frees the key, however the
 * fetch ends.
 */
class CacheHolder(@JvmField val fetcher: ItemFetcher, private val scope: CoroutineScope) {
    @JvmField val inFlight: MutableSet<Any> = ConcurrentHashMap.newKeySet()
    val outcomes = ConcurrentHashMap<Any, Any>()

    fun deliverResult(key: Any, outcome: Any) {
        outcomes[key] = outcome
    }

    /** The fetch started for [request], or null when its key is in flight. */
    fun request(request: FetchRequest, attempt: Int = 0): Job? =
        // ATOMIC: the fetch starts even if cancelled at once, so its finally frees the key.
        if (inFlight.add(request.key)) scope.launch(start = CoroutineStart.ATOMIC) { CacheFetchCoroutine(this@CacheHolder, request, attempt) } else null
}

/** Fetches what a request's params name; attempt counts the tries for the same key. */
interface ItemFetcher {
    suspend fun fetch(params: Any?, attempt: Int): FetchResult
}

/** One entry to fetch: the key it is kept under and what the fetcher needs. */
class FetchRequest(@JvmField val key: Any, @JvmField val params: Any?)

sealed class FetchResult {
    class SuccessResult(@JvmField val value: Any?) : FetchResult()
    class FailureResult(@JvmField val value: Any?) : FetchResult()
}

/** A fetched entry's outcome: its value. */
class EmptyAnswerItem(@JvmField val value: Any?)

/** A failed fetch's outcome: what the failure carried. */
class FailureOutcome(@JvmField val payload: Any?)
