// Stand-in for Compose UI's TextStyle; no text is laid out here, so only its colour and size are kept.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

class TextStyle(val color: Color = Color(0), val fontSize: TextUnit = TextUnit(14f)) {
    fun copy(color: Color = this.color) = TextStyle(color, fontSize)

    override fun toString() = "TextStyle($color, $fontSize)"
}

/** A selection or cursor: [start] to [end]. */
class TextRange(val start: Int, val end: Int = start)
