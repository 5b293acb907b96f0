// Stand-in for Compose foundation's border and clickable modifiers and its border
// stroke: kept on the node; a click runs the clickable's onClick (tests and the app's own code
// click through it, as no pointer input reaches a recorded node).
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class BorderStroke(val width: Dp, val color: Color)

/** What a press shows (a ripple); none is drawn here. */
interface Indication

fun Modifier.border(border: BorderStroke, shape: Shape): Modifier = this then object : Modifier.Element {
    override fun toString() = "border(${border.width}, ${border.color})"
}

fun Modifier.clickable(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = this then ClickableElement(enabled, onClick)

/** A node's click: [click] runs onClick while enabled, as a tap would. */
class ClickableElement(val enabled: Boolean, val onClick: () -> Unit) : Modifier.Element {
    fun click(): Boolean = enabled.also { if (it) onClick() }

    override fun toString() = if (enabled) "clickable" else "clickable(disabled)"
}
