package unnamed

internal class BringIntoViewBridgeElement(
    private val requester: RectRequestHandler
) : ModifierElement<BringIntoViewBridgeNode>() {

    override fun create(): BringIntoViewBridgeNode {
        return BringIntoViewBridgeNode(requester)
    }

    /**
     * A node that is not attached only takes the new handler here. An attached one invokes it at
     * once with its responder.
     */
    override fun update(node: BringIntoViewBridgeNode) {
        val handler = requester
        node.handler = handler
        if (node.isAttached) {
            handler.invoke(node.responder)
        }
    }

    override fun inspectableProperties(properties: InspectorDetails) {
        properties.name = "requestRectangleBringIntoViewBridge"
    }

    /**
     * Elements compare by requester identity, so a new handler instance counts as a change and
     * triggers update.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is BringIntoViewBridgeElement &&
                requester === other.requester
    }

    override fun hashCode(): Int {
        return requester.hashCode()
    }
}
