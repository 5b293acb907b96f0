package unnamed

/**
 * Modifier element that passes a ColorScheme3 and an enabled flag to a SwitchNode.
 */
internal class SwitchElement(target: ColorScheme3, enabled: Boolean) : NodeElement<SwitchNode>() {
    public val target: ColorScheme3
    public val enabled: Boolean

    init {
        this.target = target
        this.enabled = enabled
    }

    public override fun create(): SwitchNode {
        val node: SwitchNode = SwitchNode()
        node.colorScheme = this.target
        node.enabled = this.enabled
        return node
    }

    /**
     * Writes the same fields as create, so a reused node ends up matching a freshly created one.
     */
    public override fun update(node: SwitchNode) {
        node.colorScheme = this.target
        node.enabled = this.enabled
    }

    public override fun inspectableProperties(info: InspectorDetails) {
    }

    /**
     * Uses the same two fields as equals, so equal elements always have equal hashes.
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
