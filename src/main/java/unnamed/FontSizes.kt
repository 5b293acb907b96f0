package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transform

object FontSizes {
    /** The flow of what [step] emits for each value of [flow]. */
    @JvmStatic fun <T, R> transform(flow: Flow<T>, step: suspend (FlowCollector<R>, T) -> Unit): Flow<R> =
        flow.transform { step(this, it) }

    /** A text size of [value] sp. */
    @JvmStatic fun sp(value: Int): Float = value.toFloat()
}
