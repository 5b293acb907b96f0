package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * A screen whose flows LifecycleFlowLambda collects: [holder] makes its event source lazily and
 * [viewModel] holds its state; what they emit comes back through [onEvent] and [onState].
 */
interface LifecycleOwner {
    val holder: Lazy<Any?>
    val viewModel: StateOwner

    suspend fun onEvent(event: Any?)

    suspend fun onState(state: Any?)
}

interface StateOwner {
    val state: Flow<Any?>
}

/** What a screen's events come from. */
interface DispatcherHolder {
    val events: Flow<Any?>
}

/** A cold flow whose collection runs [producer], which sends the elements. */
fun buildFlow(producer: suspend (ProducerScope<Any?>) -> Unit): Flow<Any?> = channelFlow { producer(this) }

/** Runs [action] on each element of [flow] until the flow ends. */
suspend fun repeatOnLifecycle(flow: Flow<Any?>, action: suspend (Any?) -> Unit) = flow.collect { action(it) }

/** Sends the events of [holder]. */
class HolderFlowProducer(private val holder: DispatcherHolder, private val kind: Int) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) = holder.events.collect { scope.send(it) }
}

/**
 * Sends the elements of [flow] while [source] is at least STARTED: collection starts on each start,
 * is cancelled on each stop, and the flow ends when the lifecycle is destroyed.
 */
class DestroyedFlow(private val source: Lifecycle, private val flow: Flow<Any?>) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        if (source.currentState != Lifecycle.State.DESTROYED) coroutineScope {
            val destroyed = CompletableDeferred<Unit>()
            var collecting: Job? = null
            val observer = object : DefaultLifecycleObserver {
                override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
                    collecting = launch { flow.collect { scope.send(it) } }
                }

                override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
                    collecting?.cancel()
                }

                override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                    destroyed.complete(Unit)
                }
            }
            source.addObserver(observer)
            try {
                destroyed.await()
            } finally {
                source.removeObserver(observer)
                collecting?.cancel()
            }
        }
        scope.close()
    }
}

/** Hands each element on to [downstream]. */
class CollectorAdapter(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}

/** Gives each event to [owner]. */
class FlowGuard(private val owner: LifecycleOwner, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = owner.onEvent(value)
}

/** Gives each state to [owner]. */
class StateAction(private val owner: LifecycleOwner, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) = owner.onState(state)
}
