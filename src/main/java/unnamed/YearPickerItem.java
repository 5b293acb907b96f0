/*
 * Composable lambda for one cell of a year grid. It maps the grid index to a year offset from the
 * range start, formats that year, and builds a fixed 72 by 36 modifier with semantics callbacks
 * for the range ends, plus a focus requester on the selected year only. It then renders the cell
 * through DatePickerComponents.year with a remembered click handler. Recomposition can skip the
 * cell based on the change flags, and the remembered values are reused until their inputs change.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import finance.clapp.app.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class YearPickerItem implements ComposableItemLambda {
    public final IntRange yearRange;
    public final CalendarModelBase calendarModel;
    public final Function0 onMinReached;
    public final Function0 onMaxReached;
    public final int selectedYear;
    public final FocusTarget focusTarget;
    public final int currentYear;
    public final Function1 onYearSelected;
    public final YearDescriptionProvider dateFormatter;
    public final YearColors colors;

    public YearPickerItem(IntRange yearRange, CalendarModelBase calendarModel, Function0 onMinReached, Function0 onMaxReached,
            int selectedYear, FocusTarget focusTarget, int currentYear, Function1 onYearSelected,
            YearDescriptionProvider dateFormatter, YearColors colors) {
        this.yearRange = yearRange;
        this.calendarModel = calendarModel;
        this.onMinReached = onMinReached;
        this.onMaxReached = onMaxReached;
        this.selectedYear = selectedYear;
        this.focusTarget = focusTarget;
        this.currentYear = currentYear;
        this.onYearSelected = onYearSelected;
        this.dateFormatter = dateFormatter;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object item, Object index, Object composer, Object changed) {
        GridItemScope scope = (GridItemScope) item;
        int indexValue = (Integer) index;
        UiComposer composerApi = (UiComposer) composer;
        int flags = (Integer) changed;
        // If the caller left bits 16 and 32 unset, the composer decides: 32 when the index changed
        // and 16 when it is the same.
        if ((flags & 0x30) == 0) {
            flags |= ((UiComposerImpl) composerApi).changed(indexValue) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal 144, which needs bit 16 set and
        // force bit 1 clear; for example, flags of 16 alone still run the body.
        boolean shouldRun = (flags & 0x91) != 144;
        int force = flags & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composerApi;
        if (composerImpl.shouldExecute(force, shouldRun)) {
            // Example: a range starting at 100 with index 7 gives year 107.
            int year = indexValue + yearRange.getFirst();
            String yearText = DateFormats.formatNumber(year, calendarModel.locale, 7);
            Modifier empty = Modifier.Companion;
            Modifier sized = SizeKt.requiredSize(empty, 72.0F, 36.0F);
            Function0 onMinReached = this.onMinReached;
            boolean minChanged = composerImpl.changed(onMinReached);
            Function0 onMaxReached = this.onMaxReached;
            boolean semanticsInvalid = minChanged | composerImpl.changed(onMaxReached);
            // Each rememberedValue call reads the next slot, so the semantics block and the click
            // handler must be read in this same order on every composition.
            Object semanticsBlock = composerImpl.rememberedValue();
            Object emptyMarker = ComposerSentinels.empty;
            if (semanticsInvalid || semanticsBlock == emptyMarker) {
                // The semantics block is rebuilt when either range-end callback changes or the
                // slot is still empty.
                semanticsBlock = new CombinedCallback(11, onMinReached, onMaxReached);
                composerImpl.updateRememberedValue(semanticsBlock);
            }
            Modifier withSemantics = SemanticsModifiers.semantics(sized, false, (Function1) semanticsBlock);
            int selectedYear = this.selectedYear;
            Modifier modifier = withSemantics.then(year == selectedYear ? FocusModifiers.focusRequester(empty, this.focusTarget) : empty);
            boolean selected = year == selectedYear;
            boolean current = year == currentYear;
            Function1 onYearSelected = this.onYearSelected;
            boolean clickInvalid = composerImpl.changed(onYearSelected) | composerImpl.changed(year);
            Object onClick = composerImpl.rememberedValue();
            // The click handler is rebuilt when the selection callback or the year changes, so a
            // reused cell never reports the year it showed before.
            if (clickInvalid || onClick == emptyMarker) {
                onClick = new YearClickHandler(onYearSelected, year, 0);
                composerImpl.updateRememberedValue(onClick);
            }
            DatePickerComponents.year(yearText, modifier, selected, current, (Function0) onClick, this.dateFormatter.descriptionFor(year),
                    String.format(ResourceStrings.get(composerImpl, R.string.m3c_date_picker_navigate_to_year_description),
                    Arrays.copyOf(new Object[]{yearText}, 1)), colors, composerImpl, 0);
        } else {
            // When the body is skipped, the group's earlier output is kept unchanged.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
