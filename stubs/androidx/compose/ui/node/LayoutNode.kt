// Stand-in for Compose UI's LayoutNode: what a layout emits, kept with what the composer sets on
// it (unnamed.UiNodeOps); it is not measured or drawn.
package androidx.compose.ui.node

import androidx.compose.ui.Modifier

class LayoutNode {
    var modifier: Modifier = Modifier
    var measurePolicy: Any? = null
    var compositionLocalMap: Any? = null
    var compositeKeyHash = 0

    override fun toString() = "LayoutNode $measurePolicy $modifier"
}
