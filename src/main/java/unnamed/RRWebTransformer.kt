package unnamed

/** Turns captured view nodes into rrweb element nodes (via ElementStyles) and image CSS. */
class RRWebTransformer {
    /** The element for a node (with its subtree when recursive); each element's attributes go into attributes by node id. */
    fun transform(
        node: ViewNode,
        imageStore: ArrayList<ImageResource>,
        recursive: Boolean,
        attributes: MutableMap<Int, Map<String, Any?>>,
    ): ElementNode = ElementStyles.buildTree(node, imageStore, recursive, attributes)

    fun attributesOf(node: ViewNode, imageStore: ArrayList<ImageResource>): Map<String, Any?> =
        ElementStyles.buildStyleMap(node, imageStore)

    /** The CSS rule that shows an image under its class. */
    fun encodeImage(data: String, id: String): String = ElementStyles.backgroundImageCss(BackgroundImage(id, data), id)
}
