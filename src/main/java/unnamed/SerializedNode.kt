package unnamed

/** A node of an rrweb snapshot: its id and its rrweb type number. */
open class SerializedNode(val id: Int, nodeType: NodeType) {
    val type: Int = nodeType.ordinal
}
