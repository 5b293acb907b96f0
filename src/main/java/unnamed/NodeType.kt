package unnamed

/** rrweb node types; the ordinal is the number rrweb uses. */
enum class NodeType { DocumentNode, DocumentTypeNode, ElementNode, TextNode }
