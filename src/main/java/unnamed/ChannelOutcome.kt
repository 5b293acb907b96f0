package unnamed

/**
 * A channel operation's outcome (kotlinx's ChannelResult): [holder] is the element or, for a
 * failure, a ChannelOutcome itself (kotlinx's ChannelResult.Failed); Closed is the closed channel's.
 */
open class ChannelOutcome(@JvmField val holder: Any? = null) {
    companion object {
        /** The cause a failed outcome carries (a closed channel's), else null. */
        @JvmStatic fun exceptionOrNull(holder: Any?): Throwable? = (holder as? Closed)?.cause
    }
}
