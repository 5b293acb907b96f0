package unnamed

/** One rrweb event: its type, data and time. The sequence number orders events locally and is not sent. */
class ReplayEvent(
    val timestamp: Long,
    @Transient val sequence: Long,
    val type: Int,
    val data: Any?,
)
