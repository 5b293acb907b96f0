// Stand-in for Compose UI's shadow modifier: kept on the node, not drawn.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

fun Modifier.shadow(elevation: Dp, shape: Shape, ambientColor: Color, spotColor: Color): Modifier =
    this then object : Modifier.Element {
        override fun toString() = "shadow($elevation)"
    }
