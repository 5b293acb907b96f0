package unnamed

/** rrweb text node. */
class TextNode(val textContent: String, id: Int) : SerializedNode(id, NodeType.TextNode)
