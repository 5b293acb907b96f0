// Stand-in for Compose UI's graphics Canvas: the surface a draw scope draws on, and AndroidCanvas,
// which draws on a platform canvas. The mangled names are Compose's for its value-class parameters.
package androidx.compose.ui.graphics

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

interface Canvas {
    fun save()
    fun restore()
    fun translate(dx: Float, dy: Float)
    fun rotate(degrees: Float)
    fun scale(sx: Float, sy: Float)
    fun concat_58bKbWc(matrix: FloatArray)
    fun clipRect_N_I0leg(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int)
    fun clipPath_mtrdD_E(path: Any?, clipOp: Int)
    fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float, paint: Paint)
}

/** Compose's Canvas over a platform canvas; clip op 0 is Difference, 1 Intersect. */
class AndroidCanvas(@JvmField val internalCanvas: android.graphics.Canvas) : Canvas {
    override fun save() {
        internalCanvas.save()
    }

    override fun restore() = internalCanvas.restore()

    override fun translate(dx: Float, dy: Float) = internalCanvas.translate(dx, dy)

    override fun rotate(degrees: Float) = internalCanvas.rotate(degrees)

    override fun scale(sx: Float, sy: Float) = internalCanvas.scale(sx, sy)

    /** A 4x4 column-major matrix, as far as a 2D platform matrix holds it. */
    override fun concat_58bKbWc(matrix: FloatArray) = internalCanvas.concat(Matrix().apply {
        setValues(floatArrayOf(matrix[0], matrix[4], matrix[12], matrix[1], matrix[5], matrix[13], matrix[3], matrix[7], matrix[15]))
    })

    override fun clipRect_N_I0leg(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        if (clipOp == 0) internalCanvas.clipOutRect(left, top, right, bottom) else internalCanvas.clipRect(left, top, right, bottom)
    }

    override fun clipPath_mtrdD_E(path: Any?, clipOp: Int) {
        if (clipOp == 0) internalCanvas.clipOutPath(path as Path) else internalCanvas.clipPath(path as Path)
    }

    override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float, paint: Paint) =
        internalCanvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, paint)
}
