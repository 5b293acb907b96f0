// Stand-in for Compose UI's LayoutNode: what a layout emits, kept with what the composer sets on
// it (unnamed.UiNodeOps); it is not measured or drawn. Its modifier's node elements get their
// nodes as Compose's node chain gives them: an element of another class than the one before it at
// its place creates an attached node, an unequal one of the same class updates the node there,
// and nodes no element holds any more are detached.
package androidx.compose.ui.node

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

class LayoutNode {
    var modifier: Modifier = Modifier
        set(value) {
            field = value
            updateNodes(value)
        }
    var measurePolicy: Any? = null
    var compositionLocalMap: Any? = null
    var compositeKeyHash = 0

    /** The nodes of the modifier's elements, in chain order. */
    val nodes = ArrayList<Modifier.Node>()
    private val elements = ArrayList<ModifierNodeElement<*>>()

    @Suppress("UNCHECKED_CAST")
    private fun updateNodes(modifier: Modifier) {
        val next = ArrayList<ModifierNodeElement<*>>().also { collect(modifier, it) }
        for ((index, element) in next.withIndex()) {
            val old = elements.getOrNull(index)
            if (old == null || old.javaClass != element.javaClass) {
                val node = element.create()
                if (old != null) nodes.set(index, node).detach() else nodes.add(node)
                node.compositionLocalMap = compositionLocalMap as Map<*, *>?
                node.attach()
            } else if (old != element) {
                (element as ModifierNodeElement<Modifier.Node>).update(nodes[index])
            }
        }
        while (nodes.size > next.size) nodes.removeAt(nodes.size - 1).detach()
        elements.clear()
        elements.addAll(next)
    }

    private fun collect(modifier: Modifier, into: MutableList<ModifierNodeElement<*>>) {
        if (modifier is CombinedModifier) {
            collect(modifier.outer, into)
            collect(modifier.inner, into)
        } else if (modifier is ModifierNodeElement<*>) {
            into.add(modifier)
        }
    }

    override fun toString() = "LayoutNode $measurePolicy $modifier"
}
