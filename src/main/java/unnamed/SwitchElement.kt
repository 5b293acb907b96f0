/*
 * Defines a modifier element that builds a ChildAlignment node holding target and enabled, and
 * copies both onto an existing node on update; equals and hashCode compare the same two fields.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * Modifier element that passes a PackedAlignment and an enabled flag to a ChildAlignment node.
 */
internal class SwitchElement(target: PackedAlignment, enabled: Boolean) : ModifierNodeElement<ChildAlignment>() {
    public val target: PackedAlignment
    public val enabled: Boolean

    init {
        this.target = target
        this.enabled = enabled
    }

    public override fun create(): ChildAlignment {
        val node: ChildAlignment = ChildAlignment()
        node.alignment = this.target
        node.enabled = this.enabled
        return node
    }

    /**
     * Writes the same fields as create, so a reused node ends in the state a fresh one would have.
     */
    public override fun update(node: ChildAlignment) {
        node.alignment = this.target
        node.enabled = this.enabled
    }

    public override fun InspectorInfo.inspectableProperties() {
    }

    /**
     * The hash is target's hash times 31 plus enabled's hash, consistent with equals.
     */
    public override fun hashCode(): Int {
        return this.target.hashCode() * 31 + this.enabled.hashCode()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            val result: Boolean
            if (other !is SwitchElement) {
                result = false
            } else {
                result = this.target == other.target
                        && this.enabled == other.enabled
            }
            return result
        }
    }
}
