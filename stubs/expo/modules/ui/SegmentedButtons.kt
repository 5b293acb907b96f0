// Stand-in for Expo UI's segmented button views, the children of a segmented button row: each
// composes one Material segment in the row's scope (unnamed.ComposeComponents), and a tap on one
// sends the segment's index, as the view's press event would.
package expo.modules.ui

import androidx.compose.ui.Modifier
import unnamed.Alignments
import unnamed.BoxPolicies
import unnamed.Borders
import unnamed.CheckablePanelScope
import unnamed.ClickablePanelScope
import unnamed.ComposableLambdas
import unnamed.ComposableScope
import unnamed.ItemDefaults
import unnamed.SemanticsModifiers
import unnamed.SurfaceShape
import unnamed.TextAppender
import unnamed.UiComposer
import unnamed.checkableItem
import unnamed.clickableItem
import unnamed.segmentColors

class SegmentedButtons(
  private val labels: List<String>,
  private val checked: Set<Int>,
  private val onPress: (Int) -> Unit,
) : (ComposableScope, UiComposer, Int) -> Unit {
  override fun invoke(scope: ComposableScope, composer: UiComposer, changed: Int) {
    val colors = segmentColors(composer)
    val border = Borders.stroke(1f, colors.uncheckedBorderColor)
    val noIcon = { _: Any?, _: Any? -> }
    labels.forEachIndexed { index, label ->
      val shape = SurfaceShape("segment ${index + 1}/${labels.size}")
      val text = ComposableLambdas.remember(label.hashCode(), { c: UiComposer, _: Int ->
        BoxPolicies.Box(SemanticsModifiers.semantics(Modifier, false, TextAppender(1, label)),
          BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false), null, c)
      }, composer)
      when (val row = scope.layoutScope) {
        is ClickablePanelScope -> clickableItem(row, index in checked, { onPress(index) }, shape, Modifier, true, colors, border,
          ItemDefaults.contentPadding, noIcon, text, composer, 0)
        is CheckablePanelScope -> checkableItem(row, index in checked, { _: Boolean -> onPress(index) }, shape, Modifier, true, colors,
          border, ItemDefaults.contentPadding, noIcon, text, composer, 0)
      }
    }
  }
}
