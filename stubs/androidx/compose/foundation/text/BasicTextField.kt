// Stand-in for Compose foundation's BasicTextField: a node that shows its value; typing is
// onValueChange with the new value (TextFieldElement.type), as no keyboard reaches it here.
package androidx.compose.foundation.text

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue

class KeyboardOptions(val capitalization: KeyboardCapitalization = KeyboardCapitalization.None)

fun BasicTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    maxLines: Int = Int.MAX_VALUE,
    cursorBrush: Brush? = null,
    decorationBox: (innerTextField: () -> Unit) -> Unit = { it() },
) = Layout("BasicTextField", modifier then TextFieldElement(value, enabled, onValueChange)) { decorationBox {} }

/** The field's value and its typing callback. */
class TextFieldElement(val value: TextFieldValue, val enabled: Boolean, val onValueChange: (TextFieldValue) -> Unit) : Modifier.Element {
    /** Types [text] as the whole new value, with the cursor at its end. */
    fun type(text: String) {
        if (enabled) onValueChange(TextFieldValue(text))
    }

    override fun toString() = "textField(\"${value.text}\"${if (enabled) "" else ", disabled"})"
}
