// Stand-in for Compose foundation's size modifiers: kept on the node, not measured.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = this then FillElement(fraction)

fun Modifier.fillMaxSize(): Modifier = this then LayoutElement("fillMaxSize")

fun Modifier.requiredSize(width: Float, height: Float): Modifier = this then RequiredSizeElement(width, height)

private class RequiredSizeElement(val width: Float, val height: Float) : Modifier.Element {
    override fun toString() = "requiredSize($width, $height)"
}

private class FillElement(val fraction: Float) : Modifier.Element {
    override fun toString() = "fillMaxWidth($fraction)"
}

/** A minimum size, either side left unspecified (NaN) to keep the incoming one. */
fun Modifier.defaultMinSize(minWidth: Float = Float.NaN, minHeight: Float = Float.NaN): Modifier =
    this then MinSizeElement(minWidth, minHeight)

private class MinSizeElement(val minWidth: Float, val minHeight: Float) : Modifier.Element {
    override fun toString() = "defaultMinSize($minWidth, $minHeight)"
}

fun Modifier.size(size: Dp): Modifier = this then LayoutElement("size($size)")

fun Modifier.width(width: Dp): Modifier = this then LayoutElement("width($width)")

/** Java calls it with the height in dp as a float. */
@JvmName("height")
fun Modifier.height(height: Dp): Modifier = this then LayoutElement("height($height)")

fun Modifier.defaultMinSize(minWidth: Dp = Dp(Float.NaN), minHeight: Dp = Dp(Float.NaN)): Modifier = defaultMinSize(minWidth.value, minHeight.value)
