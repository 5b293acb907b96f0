// Stand-in for Compose UI's Painter: what an image or icon shows, by its resource name.
package androidx.compose.ui.graphics.painter

class Painter(val name: String) {
    override fun toString() = name
}
