// Stand-in for Compose UI's vector image: named, not drawn.
package androidx.compose.ui.graphics.vector

class ImageVector(val name: String) {
    override fun toString() = name
}
