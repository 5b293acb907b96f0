// Stand-in for Compose foundation's background modifier: kept on the node, not drawn.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Java calls it with the colour packed in a long. */
@JvmName("background")
fun Modifier.background(color: Color, shape: Shape): Modifier = this then object : Modifier.Element {
    override fun toString() = "background($color)"
}
