/*
 * Listens to an Ably channel's state changes and emits Unit on sink when the channel attaches, or
 * sends an update, without resuming after it has already been attached once. The manager's
 * hasBeenAttached flag is shared state, and this listener sets it.
 */
package unnamed

import io.ably.lib.realtime.ChannelEvent
import io.ably.lib.realtime.ChannelStateListener
import kotlinx.coroutines.flow.MutableSharedFlow

class ChannelContinuityListener(
    private val manager: AblyManager,
    private val sink: MutableSharedFlow<Unit>,
) : ChannelStateListener {
    override fun onChannelStateChanged(change: ChannelStateListener.ChannelStateChange) {
        val state = change.current.name
        val resumed = change.resumed
        AppLog.logger.logFormat("AblyManager: Channel state changed to $state, resumed=$resumed, hasBeenAttached=${manager.hasBeenAttached}")

        // Detect silent resume failure: reconnected but Ably lost our position in the stream
        if (!resumed && manager.hasBeenAttached && (state == "attached" || change.event == ChannelEvent.update)) {
            AppLog.logger.log("AblyManager: Channel reconnected without resume - message continuity lost")
            sink.tryEmit(Unit)
        }

        if (state == "attached") {
            // This flag is set after the check above, so the very first attach is never reported
            // as lost continuity.
            manager.hasBeenAttached = true
        }
    }
}
