package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/** A flow's collector (kotlinx's FlowCollector) under the name the app's collectors use. */
interface ValueCollector<T> : FlowCollector<T>

/** A slot a collector fills with the value it was after. */
typealias ChildJobHolder = ResultHolder

/**
 * Thrown by [owner], a collector, to stop the flow it collects once it has what it needs (kotlinx's
 * AbortFlowException); the caller catches its own and lets others through.
 */
class AbortCollectionException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
