package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs the last of a burst of posted actions on the main thread, through case 21's loop. */
class Debouncer(
    private val scope: CoroutineScope,
    private val logger: SessionReplayLogger,
) {
    val runner = Runner()

    /** Actions for one at a time with a pause after each (BackgroundTaskContinuation case 21), and its logging. */
    val actions = kotlinx.coroutines.channels.Channel<() -> Unit>(kotlinx.coroutines.channels.Channel.CONFLATED)
    val logging get() = logger

    init {
        // The loop lives as long as the scope that makes the debouncer.
        scope.launch(Dispatchers.Main, block = BackgroundTaskContinuation(this, null, 21).asBlock())
    }

    inner class Runner {
        fun post(action: () -> Unit) {
            // The loop goes on in the thread that hands it an action, so that is the main one.
            scope.launch(Dispatchers.Main) { actions.send(action) }
        }
    }
}
