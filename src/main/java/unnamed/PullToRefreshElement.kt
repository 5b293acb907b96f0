package unnamed

/**
 * Element that creates and updates the pull-to-refresh node; its equality decides when update
 * runs.
 */
class PullToRefreshElement(
    val refreshing: Boolean,
    val onRefresh: () -> Unit,
    val enabled: Boolean,
    val state: RefreshState,
    val threshold: Float,
) : NodeElement<PullToRefreshNode>() {
    override fun create(): PullToRefreshNode {
        return PullToRefreshNode(
            refreshing,
            onRefresh,
            enabled,
            state,
            threshold,
        )
    }

    /**
     * All fields are copied on every update, but the node's job is launched only when refreshing
     * actually changes.
     */
    override fun update(node: PullToRefreshNode) {
        node.onRefresh = onRefresh
        node.enabled = enabled
        node.state = state
        node.threshold = threshold
        if (node.refreshing != refreshing) {
            node.refreshing = refreshing
            CoroutineLaunch.launch(node.coroutineScope, null, null, PullRefreshJob(node, null, 2), 3)
        }
    }

    override fun inspect(info: InspectorData) {
        info.name = "PullToRefreshModifierNode"
        val properties = info.properties
        properties.record(refreshing, "isRefreshing")
        properties.record(onRefresh, "onRefresh")
        properties.record(enabled, "enabled")
        properties.record(state, "state")
        properties.record(DpValue(threshold), "threshold")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The refresh callback is compared by identity, so a new lambda instance makes the
        // elements unequal.
        return other is PullToRefreshElement &&
            refreshing == other.refreshing &&
            enabled == other.enabled &&
            onRefresh === other.onRefresh &&
            state == other.state &&
            DpValue.areEqual(threshold, other.threshold)
    }

    override fun hashCode(): Int {
        val combined = HashCodes.combine(refreshing.hashCode() * 31, 31, enabled)
        var result = (onRefresh.hashCode() + combined) * 31
        result = (state.hashCode() + result) * 31
        return threshold.hashCode() + result
    }
}
