package unnamed

/** rrweb document node, the root of a full snapshot. */
class DocumentNode(id: Int, val childNodes: List<SerializedNode>) : SerializedNode(id, NodeType.DocumentNode)
