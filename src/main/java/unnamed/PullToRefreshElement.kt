/*
 * Compose modifier element for pull-to-refresh. create() builds a PullToRefreshNode from the five
 * values, and when a different element replaces this one, update() writes the new values into the
 * existing node instead of making a new one. equals and hashCode decide whether update runs, and
 * inspectableProperties exposes the same values to tooling.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

class PullToRefreshElement(
    val refreshing: Boolean,
    val onRefresh: () -> Unit,
    val enabled: Boolean,
    val state: RefreshState,
    val threshold: Float,
) : ModifierNodeElement<PullToRefreshNode>() {
    override fun create(): PullToRefreshNode {
        return PullToRefreshNode(
            refreshing,
            onRefresh,
            enabled,
            state,
            threshold,
        )
    }

    override fun update(node: PullToRefreshNode) {
        node.onRefresh = onRefresh
        node.enabled = enabled
        node.state = state
        node.threshold = threshold
        // Only a change in refreshing launches a job on the node's coroutine scope; the other
        // fields are plain assignments on every update.
        if (node.refreshing != refreshing) {
            node.refreshing = refreshing
            CoroutineLauncher.launch(node.coroutineScope, null, null, PullRefreshJob(node, null, 2), 3)
        }
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "PullToRefreshModifierNode"
        properties["isRefreshing"] = refreshing
        properties["onRefresh"] = onRefresh
        properties["enabled"] = enabled
        properties["state"] = state
        properties["threshold"] = DpValue(threshold)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // onRefresh is compared by reference, so a new lambda instance counts as a change, while
        // threshold goes through DpValue.areEqual.
        return other is PullToRefreshElement &&
            refreshing == other.refreshing &&
            enabled == other.enabled &&
            onRefresh === other.onRefresh &&
            state == other.state &&
            DpValue.areEqual(threshold, other.threshold)
    }

    override fun hashCode(): Int {
        val combined = HashCodes.addHash(enabled, refreshing.hashCode() * 31, 31)
        var result = (onRefresh.hashCode() + combined) * 31
        result = (state.hashCode() + result) * 31
        return threshold.hashCode() + result
    }
}
