package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

object FontSizes {
    /** The flow of what [step] emits for each value of [flow]. */
    @JvmStatic fun <T, R> transform(flow: Flow<T>, step: suspend (FlowCollector<R>, T) -> Unit): Flow<R> =
        flow.transform { step(this, it) }

    /** A text size of [value] sp. */
    @JvmStatic fun sp(value: Int): Float = value.toFloat()

    /** [flow]'s first value for a compiled suspend lambda: the value, or COROUTINE_SUSPENDED until it resumes [continuation]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun firstValue(flow: Flow<*>, continuation: Continuation<*>): Any? =
        suspend { flow.first() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
