// Stand-in for Compose foundation's Column, Row, Box and Spacer: each emits its layout node (see
// androidx.compose.ui.layout.Layout) with its arrangement and alignment in the policy's name.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.NamedMeasurePolicy
import androidx.compose.ui.unit.Dp
import unnamed.PackedAlignment
import unnamed.MeasurePolicy
import unnamed.UiComposer

object Arrangement {
    interface Horizontal

    interface Vertical

    interface HorizontalOrVertical : Horizontal, Vertical

    private class Named(val name: String) : HorizontalOrVertical {
        override fun toString() = name
    }

    val Top: Vertical = Named("Top")
    val Start: Horizontal = Named("Start")
    val SpaceBetween: HorizontalOrVertical = Named("SpaceBetween")

    fun spacedBy(space: Dp): HorizontalOrVertical = Named("spacedBy($space)")

    fun spacedBy(space: Dp, alignment: Alignment.Horizontal): Horizontal = Named("spacedBy($space, $alignment)")
}

interface ColumnScope

interface RowScope {
    /** The share of the row's free width this child takes. */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this then LayoutElement("weight($weight)")
}

interface BoxScope

private object ColumnScopeInstance : ColumnScope
private object RowScopeInstance : RowScope
object BoxScopeInstance : BoxScope {
    /** Puts the child at [alignment] in the box (Java passes the Java form of Alignment). */
    fun Modifier.align(alignment: PackedAlignment): Modifier = this then LayoutElement("align($alignment)")
}

fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: ColumnScope.() -> Unit,
) = Layout({ ColumnScopeInstance.content() }, modifier, columnMeasurePolicy(verticalArrangement, horizontalAlignment, currentComposer, 0))

/** A Column's measure policy for its arrangement and alignment. */
fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: UiComposer, changed: Int): MeasurePolicy =
    NamedMeasurePolicy("Column($verticalArrangement, $horizontalAlignment)")

fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: RowScope.() -> Unit,
) = Layout("Row($horizontalArrangement, $verticalAlignment)", modifier) { RowScopeInstance.content() }

fun Box(modifier: Modifier = Modifier, contentAlignment: Alignment = Alignment.TopStart, content: BoxScope.() -> Unit) =
    Layout("Box($contentAlignment)", modifier) { BoxScopeInstance.content() }

fun Spacer(modifier: Modifier) = Layout("Spacer", modifier)

/** A layout modifier kept on the node by its description. */
internal class LayoutElement(private val description: String) : Modifier.Element {
    override fun toString() = description
}

fun Modifier.padding(all: Dp): Modifier = this then LayoutElement("padding($all)")

fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
    this then LayoutElement("padding($start, $top, $end, $bottom)")
