// Stand-in for Compose UI's Color (an sRGB colour packed in a long, ARGB in the high 32 bits, as
// Compose packs it), its brush and shapes; they are kept on nodes, not drawn.
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: ULong) {
    val alpha: Float get() = (toArgb() ushr 24) / 255f

    fun copy(alpha: Float): Color = Color((toArgb() and 0xffffff) or ((alpha * 255 + 0.5f).toInt() shl 24))

    override fun toString() = "Color(#%08X)".format(toArgb())

    companion object {
        val Transparent = Color(0)
        val Black = Color(0xff000000)
        val White = Color(0xffffffff)
    }
}

fun Color(argb: Int) = Color(argb.toULong() shl 32)

fun Color(argb: Long) = Color(argb.toInt())

fun Color.toArgb(): Int = (value shr 32).toInt()

/** What a shape or text is painted with. */
interface Brush

class SolidColor(val value: Color) : Brush {
    override fun toString() = "SolidColor($value)"
}

/** An outline that a background, border or shadow follows. */
interface Shape
