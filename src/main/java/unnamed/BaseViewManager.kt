package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Records views that produce their own rrweb events (web views, Flutter views) and hands them to
 * onEvents. Work runs on dispatcher.
 */
abstract class BaseViewManager(
    val onEvents: (List<RREvent>) -> Unit,
    val sessionReplay: CoroutineScope,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    /** Looks for new views of this kind on screen. */
    abstract fun refresh()

    /** A new session starts: recording restarts with a full snapshot. */
    abstract fun resetSession()
}
