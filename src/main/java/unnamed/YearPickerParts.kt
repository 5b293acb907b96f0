package unnamed

import androidx.compose.ui.Modifier
import java.text.NumberFormat
import java.util.Locale

/** A lazy grid's item content: scope, index, composer and changed flags. */
interface ComposableItemLambda : Function4<Any?, Any?, Any?, Any?, Any?>

/** The scope a lazy grid's item content runs in (Compose's LazyGridItemScope). */
interface GridItemScope

/** Says what a year is, for accessibility (a date picker's formatter). */
fun interface YearDescriptionProvider {
    fun descriptionFor(year: Int): String?
}

/** The colours of a year cell (Material3's DatePickerColors): the selected year is filled. */
class YearColors(
    @JvmField val yearContentColor: Long,
    @JvmField val currentYearContentColor: Long,
    @JvmField val selectedYearContentColor: Long,
    @JvmField val selectedYearContainerColor: Long,
) {
    fun containerColor(selected: Boolean) = if (selected) selectedYearContainerColor else 0L

    fun contentColor(current: Boolean, selected: Boolean) = when {
        selected -> selectedYearContentColor
        current -> currentYearContentColor
        else -> yearContentColor
    }
}

object DateFormats {
    /**
     * value in the locale's digits, without grouping. defaults is the default-argument mask of
     * the call: the digit counts and grouping are left as they are.
     */
    @JvmStatic
    fun formatNumber(value: Int, locale: Locale, defaults: Int): String =
        NumberFormat.getIntegerInstance(locale).apply { isGroupingUsed = false }.format(value.toLong())
}

object FocusModifiers {
    /** Compose's focusRequester modifier: the node can be focused through target. */
    @JvmStatic
    fun focusRequester(modifier: Modifier, target: FocusTarget): Modifier = modifier then FocusRequesterElement(target)

    private class FocusRequesterElement(val target: FocusTarget) : Modifier.Element {
        override fun toString() = "focusRequester"
    }
}

/** A year cell's click: the year goes to onYearSelected. */
class YearClickHandler(@JvmField val onYearSelected: (Int) -> Unit, @JvmField val year: Int, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() = onYearSelected(year)
}

/**
 * Kind 11: the semantics of a year cell, with the actions that scroll the year grid to earlier
 * (onMinReached) and later years (onMaxReached).
 */
class CombinedCallback(@JvmField val kind: Int, @JvmField val first: () -> Unit, @JvmField val second: () -> Unit) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        (receiver as SemanticsReceiver).customActions = listOf(first, second)
    }
}
