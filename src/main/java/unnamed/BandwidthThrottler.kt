package unnamed

/**
 * On a metered network, uploads may use at most bandwidthLimitBytes a day; past that they wait
 * for an unmetered network or the next day.
 */
internal class BandwidthThrottler(
    val bandwidthLimitBytes: Int,
    private val storage: SessionReplayStorage,
    private val logger: SessionReplayLogger,
) {
    @Volatile var isMeteredNetwork = true

    @Volatile var throttledCount = 0
        private set

    private var windowStart = 0L
    private var usedBytes = 0L

    @Synchronized
    fun isThrottled(): Boolean = isMeteredNetwork && usedInWindow() >= bandwidthLimitBytes

    /** Takes bytes from today's allowance; false (and counted) when they don't fit. */
    @Synchronized
    fun tryConsume(bytes: Long): Boolean {
        if (!isMeteredNetwork) return true
        if (usedInWindow() + bytes > bandwidthLimitBytes) {
            throttledCount++
            logger.debug("Upload of $bytes bytes throttled on a metered network")
            return false
        }
        usedBytes += bytes
        return true
    }

    private fun usedInWindow(): Long {
        val now = System.currentTimeMillis()
        if (now - windowStart >= DAY_MS) {
            windowStart = now
            usedBytes = 0
        }
        return usedBytes
    }

    private companion object {
        const val DAY_MS = 24 * 60 * 60 * 1000L
    }
}
