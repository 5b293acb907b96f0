// Stand-in for Compose UI's graphics Canvas: the surface a layer draws on (no renderer runs here).
// The mangled names are Compose's for its value-class parameters.
package androidx.compose.ui.graphics

interface Canvas {
    fun translate(dx: Float, dy: Float)
    fun rotate(degrees: Float)
    fun scale(sx: Float, sy: Float)
    fun concat_58bKbWc(matrix: FloatArray)
    fun clipRect_N_I0leg(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int)
    fun clipPath_mtrdD_E(path: Any?, clipOp: Int)
}
