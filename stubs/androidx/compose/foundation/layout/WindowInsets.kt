// Stand-in for Compose foundation's window insets: the insets a modifier pads by are kept on the
// node by their name; no window reports insets to a recorded node.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

class WindowInsets(val name: String) {
    companion object
}

val WindowInsets.Companion.ime: WindowInsets get() = WindowInsets("ime")

fun Modifier.windowInsetsPadding(insets: WindowInsets): Modifier = this then LayoutElement("windowInsetsPadding(${insets.name})")
