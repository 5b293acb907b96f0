package unnamed

/** What a tree diff found: nodes added, nodes removed, and (old, new) pairs that changed. */
class MutationRecords(addedCapacity: Int, removedCapacity: Int) {
    val added = ArrayList<ViewNode>(addedCapacity)
    val removed = ArrayList<ViewNode>(removedCapacity)
    val updated = ArrayList<Pair<ViewNode, ViewNode>>()
}
