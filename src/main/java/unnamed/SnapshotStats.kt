package unnamed

/** Debug statistics over snapshots; collected only while a logger is set here. */
object SnapshotStats {
    @Volatile var logger: SessionReplayLogger? = null
    var totalDurationMs = 0f
    var snapshotCount = 0
    var processedCount = 0
    val viewStats = HashMap<String, ViewTypeStats>()

    fun record(node: ViewNode) {
        viewStats.getOrPut(node.className) { ViewTypeStats(node.className) }.count++
        node.children.forEach { record(it) }
    }
}
