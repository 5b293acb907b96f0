// Stand-in for Compose foundation's size modifiers: kept on the node, not measured.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = this then FillElement(fraction)

private class FillElement(val fraction: Float) : Modifier.Element {
    override fun toString() = "fillMaxWidth($fraction)"
}
