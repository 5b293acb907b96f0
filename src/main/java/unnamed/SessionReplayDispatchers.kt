package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs storage, config and upload work in the recorder's scope, one task at a time off the main thread. */
class SessionReplayDispatchers(val scope: CoroutineScope) {
    val context: CoroutineContext = Dispatchers.IO.limitedParallelism(1)

    fun dispatch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(context, block = block)
}
