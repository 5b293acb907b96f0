// Stand-in for Compose UI's units: dp and sp values, and the density that turns dp into pixels.
package androidx.compose.ui.unit

import android.content.Context

@JvmInline
value class Dp(val value: Float) {
    operator fun div(other: Int) = Dp(value / other)

    override fun toString() = "$value.dp"
}

val Int.dp get() = Dp(toFloat())
val Double.dp get() = Dp(toFloat())

@JvmInline
value class TextUnit(val value: Float) {
    override fun toString() = "$value.sp"
}

val Int.sp get() = TextUnit(toFloat())

/** The display's density and font scale (Compose's Density), read from a context's resources. */
class Density(val density: Float, val fontScale: Float) {
    constructor(context: Context) : this(context.resources.displayMetrics.density, context.resources.configuration.fontScale)

    fun Dp.toPx() = value * density
}
