package unnamed

class ChannelContinuityListener(
    private val manager: AblyManager,
    private val sink: an9,
) : jp1 {
    override fun a(change: ip1) {
        val state = change.b.name
        val resumed = change.e
        AppLog.logger.logFormat("AblyManager: Channel state changed to $state, resumed=$resumed, hasBeenAttached=${manager.hasBeenAttached}")

        // Detect silent resume failure: reconnected but Ably lost our position in the stream
        if (!resumed && manager.hasBeenAttached && (state == "attached" || change.a == so1.update)) {
            AppLog.logger.log("AblyManager: Channel reconnected without resume - message continuity lost")
            (sink as xm9).c(Unit2)
        }

        // Set only after the check above, so the channel's first attach is never reported as lost
        // continuity.
        if (state == "attached") {
            manager.hasBeenAttached = true
        }
    }
}
