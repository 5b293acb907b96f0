// Stand-in for Compose UI's ModifierNodeElement: a modifier link that creates its node, and updates
// that node when an unequal element of its class takes its place (LayoutNode runs both). It prints
// as its inspector name and properties.
package androidx.compose.ui.node

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo

abstract class ModifierNodeElement<N : Modifier.Node> : Modifier.Element {
    abstract fun create(): N

    abstract fun update(node: N)

    open fun InspectorInfo.inspectableProperties() {}

    override fun toString(): String {
        val info = InspectorInfo().apply { inspectableProperties() }
        return (info.name ?: javaClass.simpleName) + if (info.properties.isEmpty()) "" else info.properties
    }
}
