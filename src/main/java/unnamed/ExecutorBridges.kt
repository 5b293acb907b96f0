package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher as kotlinxDispatcher

/** Runs each task on [dispatcher], or at once where the dispatcher needs no dispatch. */
class DispatcherExecutor(@JvmField val dispatcher: CoroutineDispatcher) : Executor {
    override fun execute(block: Runnable) {
        if (dispatcher.isDispatchNeeded(EmptyCoroutineContext)) dispatcher.dispatch(EmptyCoroutineContext, block) else block.run()
    }

    override fun toString(): String = dispatcher.toString()
}

/** A dispatcher that runs blocks on [executor]; kotlinx's own bridge does the dispatching. */
class ExecutorDispatcher(override val executor: Executor) : ExecutorCoroutineDispatcher() {
    private val bridge = executor.kotlinxDispatcher()

    override fun dispatch(context: CoroutineContext, block: Runnable) = bridge.dispatch(context, block)

    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun toString(): String = bridge.toString()
}
