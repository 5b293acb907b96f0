package unnamed

import android.content.Context
import androidx.compose.foundation.ClickableElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import finance.clapp.app.R

// What SheetUtils.ExpandableItem shows through its Backdrop: an error message, with a retry action
// (a click) while expanded.

class ExpandableItemState(@JvmField val expanded: Boolean)

/** The message and its retry action, whose click runs [onClick]. Bit 0 of [defaults] takes the default message, bit 1 no subtitle. */
class ExpandedContent(titleRes: Int, subtitle: String?, @JvmField val onClick: Function0<*>, defaults: Int) : ComposeUtils() {
    private val texts = ItemTexts(titleRes, subtitle, defaults)

    override fun Content(composer: UiComposer, changed: Int) {
        texts.show(composer)
        ItemTexts.text(composer, R.string.intercom_retry, ClickableElement(true) { onClick.invoke() })
    }
}

/** The message alone. */
class CollapsedContent(titleRes: Int, subtitle: String?, defaults: Int) : ComposeUtils() {
    private val texts = ItemTexts(titleRes, subtitle, defaults)

    override fun Content(composer: UiComposer, changed: Int) = texts.show(composer)
}

class ItemTexts(titleRes: Int, subtitle: String?, defaults: Int) {
    private val titleRes = if (defaults and 1 != 0) R.string.intercom_something_went_wrong_try_again else titleRes
    private val subtitle = if (defaults and 2 != 0) null else subtitle

    fun show(composer: UiComposer) {
        text(composer, titleRes)
        subtitle?.let { box(composer, it) }
    }

    companion object {
        fun text(composer: UiComposer, res: Int, modifier: Modifier = Modifier) =
            box(composer, ((composer as UiComposerImpl).consume(LocalContext) as Context).getString(res), modifier)

        private fun box(composer: UiComposer, text: String, modifier: Modifier = Modifier) = BoxPolicies.Box(
            SemanticsModifiers.semantics(modifier, false, TextAppender(1, text)),
            BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false), null, composer,
        )
    }
}
