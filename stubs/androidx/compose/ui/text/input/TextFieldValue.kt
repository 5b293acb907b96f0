// Stand-in for Compose UI's text field value (text and selection) and keyboard capitalization.
package androidx.compose.ui.text.input

import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.text.TextRange

class TextFieldValue(val text: String = "", val selection: TextRange = TextRange(text.length)) {
    override fun toString() = "TextFieldValue(text='$text', selection=${selection.start}..${selection.end})"

    companion object {
        val Saver = object : Saver<TextFieldValue, Any> {}
    }
}

enum class KeyboardCapitalization { None, Characters, Words, Sentences }
