// Stand-in for Material3's Text, Icon, filled icon button and circular progress indicator: each
// records its node (text and content description through semantics, as the compose-a stand-ins
// print them); colours are kept, nothing is drawn. A button's click is its clickable element.
package androidx.compose.material3

import androidx.compose.foundation.ClickableElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import unnamed.SemanticsModifiers
import unnamed.SemanticsReceiver
import unnamed.StyledText

private fun Modifier.semanticsText(text: String?, description: String?): Modifier =
    if (text == null && description == null) this else SemanticsModifiers.semantics(this, false) { receiver: Any? ->
        (receiver as SemanticsReceiver).apply {
            if (text != null) this.text = StyledText(text)
            contentDescription = description
        }
        Unit
    }

/**
 * Material3's Text applies color, textAlign, overflow, maxLines and style, but this stub ignores
 * them all.
 */
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color(0),
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TextStyle(),
) = Layout("Text", modifier.semanticsText(text, null))

/**
 * tint is ignored, while Material3 tints the icon with it.
 */
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color(0)) =
    Layout("Icon($painter)", modifier.semanticsText(null, contentDescription))

fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color(0)) =
    Layout("Icon($imageVector)", modifier.semanticsText(null, contentDescription))

class IconButtonColors(val containerColor: Color, val contentColor: Color, val disabledContainerColor: Color, val disabledContentColor: Color)

object IconButtonDefaults {
    fun filledIconButtonColors(containerColor: Color, contentColor: Color, disabledContainerColor: Color, disabledContentColor: Color) =
        IconButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
}

/**
 * colors is ignored, unlike in Material3.
 */
fun FilledIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, colors: IconButtonColors, content: () -> Unit) =
    Layout("FilledIconButton", modifier then ClickableElement(enabled, onClick), content)

/**
 * No spinner is drawn, unlike in Material3, and color and strokeWidth are ignored.
 */
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color, strokeWidth: Dp) = Layout("CircularProgressIndicator", modifier)
