/*
 * Modifier element that creates a CallbackModifierNode around one attach callback. On
 * recomposition it swaps in the callback and, if the node is already attached, calls it at once
 * with the node's attach handler.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class BringIntoViewBridgeElement(
    private val requester: AttachCallback
) : ModifierNodeElement<CallbackModifierNode>() {

    override fun create(): CallbackModifierNode {
        return CallbackModifierNode(requester)
    }

    override fun update(node: CallbackModifierNode) {
        val handler = requester
        node.callback = handler
        // A detached node gets only the new reference here, with no immediate call.
        if (node.isAttached) {
            handler.invoke(node.attachHandler)
        }
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "requestRectangleBringIntoViewBridge"
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses callback identity, so a new lambda instance forces `update` even when it
        // behaves the same.
        return this === other || other is BringIntoViewBridgeElement &&
                requester === other.requester
    }

    override fun hashCode(): Int {
        return requester.hashCode()
    }
}
