package unnamed

/**
 * Compares two captures by node id. A node is added when its id is new or its parent changed
 * (its subtree is then added too, parents first), removed when its id is gone (only the topmost
 * one, since its subtree goes with it) and updated when it renders differently.
 */
object TreeDiff {
    fun diff(previous: List<ViewNode>, current: List<ViewNode>, records: MutationRecords) {
        val before = HashMap<Int, ViewNode>()
        val beforeParent = HashMap<Int, Int?>()
        index(previous, null, before, beforeParent)
        val now = HashMap<Int, ViewNode>()
        val nowParent = HashMap<Int, Int?>()
        index(current, null, now, nowParent)

        fun walk(nodes: List<ViewNode>, parent: Int?, parentAdded: Boolean) {
            for (node in nodes) {
                val old = before[node.id]
                val added = parentAdded || old == null || beforeParent[node.id] != parent
                if (added) {
                    records.added.add(node)
                } else if (!old!!.sameContent(node)) {
                    records.updated.add(old to node)
                }
                walk(node.children, node.id, added)
            }
        }
        walk(current, null, false)

        fun walkRemoved(nodes: List<ViewNode>, parent: Int?) {
            for (node in nodes) {
                if (!now.containsKey(node.id) || nowParent[node.id] != parent) {
                    records.removed.add(node)
                } else {
                    walkRemoved(node.children, node.id)
                }
            }
        }
        walkRemoved(previous, null)
    }

    private fun index(nodes: List<ViewNode>, parent: Int?, into: MutableMap<Int, ViewNode>, parents: MutableMap<Int, Int?>) {
        for (node in nodes) {
            into[node.id] = node
            parents[node.id] = parent
            index(node.children, node.id, into, parents)
        }
    }
}
