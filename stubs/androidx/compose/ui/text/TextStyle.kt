// Stand-in for Compose UI's TextStyle; no text is laid out here.
package androidx.compose.ui.text

class TextStyle
