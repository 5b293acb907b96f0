package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs only the last of a burst of actions, delayMs after it was posted, on the main thread. */
class Debouncer(
    private val scope: CoroutineScope,
    private val logger: SessionReplayLogger,
    private val delayMs: Long = 100L,
) {
    val runner = Runner()

    /** Actions for one at a time with a pause after each (BackgroundTaskContinuation case 21), and its logging. */
    val actions = kotlinx.coroutines.channels.Channel<() -> Unit>(kotlinx.coroutines.channels.Channel.CONFLATED)
    val logging get() = logger

    inner class Runner {
        private var job: Job? = null

        fun post(action: () -> Unit) {
            synchronized(this) {
                job?.cancel()
                job =
                    scope.launch(Dispatchers.Main) {
                        delay(delayMs)
                        try {
                            action()
                        } catch (e: Exception) {
                            logger.logException(e) { "Debounced action failed: ${e.message}" }
                        }
                    }
            }
        }
    }
}
