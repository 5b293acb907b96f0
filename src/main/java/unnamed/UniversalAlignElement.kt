/*
 * Compose modifier element that carries optional horizontal and vertical alignment into a
 * `UniversalAlignNode`. `create` builds a node with both values, and `update` copies them onto an
 * existing node when the element changes. `equals` and `hashCode` compare only the two alignments.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

class UniversalAlignElement(
    val horizontal: HorizontalAlignment? = null,
    val vertical: VerticalAlignment? = null
) : ModifierNodeElement<UniversalAlignNode>() {
    override fun create(): UniversalAlignNode {
        return UniversalAlignNode().also {
            it.horizontal = horizontal
            it.vertical = vertical
        }
    }

    override fun update(node: UniversalAlignNode) {
        node.horizontal = horizontal
        node.vertical = vertical
    }

    override fun InspectorInfo.inspectableProperties() {
        // Only the name is reported to the inspector; the alignments are not listed as properties.
        name = "universalAlign"
    }

    override fun toString(): String {
        return "UniversalAlignElement(horizontal=$horizontal, vertical=$vertical)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UniversalAlignElement) return false

        if (horizontal != other.horizontal) return false
        if (vertical != other.vertical) return false

        return true
    }

    override fun hashCode(): Int {
        // A null alignment contributes 0, so with both null the result is 31*0+0 = 0.
        var result = horizontal?.hashCode() ?: 0
        result = 31 * result + (vertical?.hashCode() ?: 0)
        return result
    }
}
