package unnamed

import android.view.Choreographer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** A frame clock on the platform Choreographer (Compose's AndroidUiFrameClock). */
class UiFrameClock(val choreographer: Choreographer) {
    /** Suspends until the next frame and returns what onFrame makes of its time. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = suspendCoroutineUninterceptedOrReturn<R> { caller ->
        val continuation = CoroutineContinuation(1, caller.intercepted() as Continuation<Any?>)
        continuation.prepare()
        val callback = FrameDispatcher(continuation, this, onFrame)
        choreographer.postFrameCallback(callback)
        continuation.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
        continuation.awaitResult()
    }
}
