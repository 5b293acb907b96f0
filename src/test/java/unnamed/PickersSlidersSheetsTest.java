/*
 * Robolectric tests that drive the date picker's calendar model and year cells, the slider's key
 * handler and animation callback, the modal bottom sheet shown in its dialog, and the conversion
 * between Android and Compose matrices. Compose content is set into a ComposeView from
 * ComposeContentTest and checked through its composer's printTree, which prints one line per node,
 * or by searching a node's modifier chain. Sheet actions launch work that only completes when the
 * main looper is idled, so each test idles before it asserts a sheet's state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The date picker's calendar and year cells, the slider's keys and animation, and the modal bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class PickersSlidersSheetsTest {
    /**
     * One day in milliseconds, used to build expected UTC times as whole days after the first of a
     * month.
     */
    private static final long DAY = 86_400_000L;

    /**
     * Runs the tasks queued on the main looper, which lets the sheet animations and dismiss
     * callbacks launched by earlier steps finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calendarModelGivesMonthsWeekdaysAndParsesAndFormatsWithTheLocalesPattern() {
        LegacyCalendarModel model = new LegacyCalendarModel(Locale.US);
        // Days are numbered from Monday as 1, so 7 is Sunday, where a US week starts, and France's
        // weeks start at 1.
        assertEquals(7, model.getFirstDayOfWeek());
        assertEquals(1, new LegacyCalendarModel(Locale.FRANCE).getFirstDayOfWeek());
        // Names are listed from Monday even for the US, whose weeks start on Sunday. Each entry
        // pairs the full name with the short one.
        List<?> weekdays = model.getWeekdayNames();
        assertEquals(new Pair<>("Monday", "Mon"), weekdays.get(0));
        assertEquals(new Pair<>("Sunday", "Sun"), weekdays.get(6));

        // February 2024 starts on a Thursday: four cells (Sunday to Wednesday) come before it.
        CalendarMonthInfo february = model.getMonth(2024, 2);
        assertEquals(29, february.numberOfDays);
        assertEquals(4, february.daysFromStartOfWeekToFirstOfMonth);
        // Thirteen months after February 2024 is March 2025, which has 31 days and starts on a
        // Saturday, six cells after Sunday. Its start is 29 + 306 + 31 + 28 = 394 days after 1
        // February 2024.
        assertEquals(new CalendarMonthInfo(2025, 3, 31, 6, february.utcTimeMillis + 394 * DAY), model.addMonths(february, 13));
        // Adding zero months hands back the same instance rather than an equal copy.
        assertSame(february, model.addMonths(february, 0));

        DateInputFormat input = model.getDatePattern(Locale.US);
        // The US pattern comes with '/' as its delimiter, and Germany's uses dots.
        assertEquals(new DateInputFormat("MM/dd/yyyy", '/'), input);
        assertEquals("dd.MM.yyyy", model.getDatePattern(Locale.GERMANY).pattern);
        CalendarDate leapDay = model.parseDate("02/29/2024", input.pattern, Locale.US);
        // The leap day lies 28 whole days after the month's UTC start.
        assertEquals(new CalendarDate(2024, 2, 29, february.utcTimeMillis + 28 * DAY), leapDay);
        assertEquals("02/29/2024", model.format(leapDay.getUtcTimeMillis(), input.pattern, Locale.US));
        // A time 13 hours into the day maps back to that day's UTC midnight.
        assertEquals(leapDay, model.startOfDay(leapDay.getUtcTimeMillis() + 13 * 3_600_000L));
        assertEquals(february, model.getMonthOfDate(leapDay));
        assertEquals(february, model.getMonthOf(leapDay.getUtcTimeMillis()));
        // today() is expected to fall on a UTC midnight, a whole multiple of DAY.
        assertEquals(0, model.today().getUtcTimeMillis() % DAY);
    }

    @Test
    public void unparsableDatesGiveNull() {
        LegacyCalendarModel model = new LegacyCalendarModel(Locale.US);
        // 30 February is expected to give null rather than roll over into March, and text that
        // does not fit the pattern gives null as well.
        assertNull(model.parseDate("02/30/2024", "MM/dd/yyyy", Locale.US));
        assertNull(model.parseDate("tomorrow", "MM/dd/yyyy", Locale.US));
    }

    /**
     * Walks a chain of CombinedModifier from the outside in, checking each inner side and stepping
     * to the outer one. It returns the first YearCell it finds, or null once the chain ends.
     */
    private static DatePickerComponents.YearCell yearCell(Modifier modifier) {
        while (modifier instanceof CombinedModifier) {
            Modifier inner = ((CombinedModifier) modifier).getInner();
            if (inner instanceof DatePickerComponents.YearCell) {
                return (DatePickerComponents.YearCell) inner;
            }
            modifier = ((CombinedModifier) modifier).getOuter();
        }
        return null;
    }

    @Test
    public void yearCellsShowTheirYearAndTheSelectedOneIsFilledAndFocusable() {
        ComposeView view = ComposeContentTest.composeView();
        ArrayList<Object> picked = new ArrayList<>();
        // Each colour packs its ARGB value into the upper 32 bits of a long, which is why the tree
        // prints them as #FF6750A4 and the like. In the expected tree the filled cell uses the
        // fourth colour as container and the third as content, and the other cell the second as
        // content.
        YearColors colors = new YearColors(0xFF111111L << 32, 0xFF222222L << 32, 0xFFFFFFFFL << 32, 0xFF6750A4L << 32);
        // The focus target always returns null.
        FocusTarget focus = () -> null;
        YearPickerItem item = new YearPickerItem(new IntRange(2000, 2030), new LegacyCalendarModel(Locale.US), () -> Unit.INSTANCE,
                () -> Unit.INSTANCE, 2024, focus, 2025, year -> picked.add(year), year -> null, colors);
        view.setContent((c, changed) -> {
            // The first argument is an index into the 2000..2030 range, so 24 draws 2024 and 25
            // draws 2025.
            item.invoke(null, 24, c, 0);
            item.invoke(null, 25, c, 0);
            return Unit.INSTANCE;
        });
        String tree = view.getComposer().printTree("");
        String[] cells = tree.split("\n");
        // Two cells must give exactly two tree lines. The full tree is the failure message, so a
        // mismatch shows what was actually drawn.
        assertEquals(tree, 2, cells.length);
        assertTrue(cells[0], cells[0].contains("requiredSize(72.0, 36.0)") && cells[0].contains(".focusRequester")
                && cells[0].contains("semantics(text=\"2024\"contentDescription=\"Navigate to year 2024\")")
                && cells[0].contains("yearCell(container=#FF6750A4, content=#FFFFFFFF, onClickLabel="));
        assertTrue(cells[1], !cells[1].contains("focusRequester") && cells[1].contains("text=\"2025\"")
                && cells[1].contains("yearCell(container=#00000000, content=#FF222222, outlined"));

        // The second node is the 2025 cell. Its click must reach the callback with that year and
        // nothing else.
        yearCell(view.getComposer().getNodes().get(1).getModifier()).onClick.invoke();
        assertEquals(Arrays.asList(2025), picked);
    }

    /**
     * Wraps a key event with the given action and code in the holder that the handler reads.
     */
    private static KeyEventHolder key(int action, int code) {
        return new KeyEventHolder(new KeyEvent(action, code));
    }

    /**
     * Each press builds a fresh enabled handler on 0..10 with 4 steps, starting at the given
     * value, so presses never accumulate. Only a key-down is sent, and every value the handler
     * sets is added to values.
     */
    private static Object press(float value, boolean reverse, boolean largeStep, int code, List<Object> values) {
        SliderKeyHandler handler = new SliderKeyHandler(true, new FloatValueRange(0f, 10f), 4, reverse, v -> values.add(v),
                largeStep, value, null);
        return handler.invoke(key(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void sliderKeysMoveTheValueByStepsAndPagesAndKeyUpFinishes() {
        ArrayList<Object> values = new ArrayList<>();
        // 0..10 with 4 steps: 5 intervals of 2, and a page is one interval.
        assertEquals(Boolean.TRUE, press(5f, false, false, KeyEvent.KEYCODE_DPAD_RIGHT, values));
        // Four steps split 0..10 into intervals of 2, and values move from the current value
        // rather than snapping to that grid. Numpad 4 lowers 5 to 3, page up raises it to 7, and
        // Home and End go to 0 and 10.
        press(5f, false, false, KeyEvent.KEYCODE_NUMPAD_4, values);
        press(5f, false, false, KeyEvent.KEYCODE_PAGE_UP, values);
        press(5f, false, false, KeyEvent.KEYCODE_MOVE_HOME, values);
        press(5f, false, false, KeyEvent.KEYCODE_MOVE_END, values);
        assertEquals(Arrays.asList(7f, 3f, 7f, 0f, 10f), values);
        // An unhandled key returns false and adds no value.
        assertEquals(Boolean.FALSE, press(5f, false, false, KeyEvent.KEYCODE_A, values));

        int[] finished = {0};
        Function0<Unit> onAction = () -> {
            finished[0]++;
            return Unit.INSTANCE;
        };
        // With no steps and a finish callback, a key-up of an arrow it handles returns true and
        // calls the callback once. A key-up of DPAD_UP returns false and leaves the count at 1.
        SliderKeyHandler handler = new SliderKeyHandler(true, new FloatValueRange(0f, 10f), 0, false, v -> values.add(v), false, 5f, onAction);
        assertEquals(Boolean.TRUE, handler.invoke(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(Boolean.FALSE, handler.invoke(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP)));
        assertEquals(1, finished[0]);
        // A disabled handler consumes even an arrow key it would otherwise move on.
        SliderKeyHandler disabled = new SliderKeyHandler(false, new FloatValueRange(0f, 10f), 0, false, v -> values.add(v), false, 5f, onAction);
        assertEquals(Boolean.FALSE, disabled.invoke(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
    }

    @Test
    public void sliderKeysClampAtTheEndsAndFollowTheDirection() {
        ArrayList<Object> values = new ArrayList<>();
        // 9.5 + 2 would pass the end and is clamped to 10, and 0.5 - 2 is clamped to 0.
        press(9.5f, false, false, KeyEvent.KEYCODE_DPAD_RIGHT, values);
        press(0.5f, false, false, KeyEvent.KEYCODE_DPAD_LEFT, values);
        // Right to left, the right arrow lowers the value; vertically, up lowers it and page up too.
        press(5f, true, false, KeyEvent.KEYCODE_DPAD_RIGHT, values);
        press(5f, false, true, KeyEvent.KEYCODE_DPAD_UP, values);
        // With both flags set, page up raises the value again, 5 + 2 = 7, so the two reversals
        // cancel out.
        press(5f, true, true, KeyEvent.KEYCODE_PAGE_UP, values);
        assertEquals(Arrays.asList(10f, 0f, 3f, 3f, 7f), values);
    }

    @Test
    public void sliderAnimationWritesTheStateBeforeCallingBack() {
        // The callback reads the state itself, so seeing 0.75 proves the listener wrote the
        // frame's value before calling back.
        FloatState state = new FloatState(0f);
        ArrayList<Float> seen = new ArrayList<>();
        new SliderChangeListener(state, new SliderController(() -> {
            seen.add(state.getValue());
            return Unit.INSTANCE;
        }), 0).invoke(new AnimationFrame(0.75f));
        assertEquals(Arrays.asList(0.75f), seen);
    }

    @Test
    public void modalSheetShowsInADialogThatBackHidesAndLeavingTheCompositionCloses() {
        ComposeView view = ComposeContentTest.composeView();
        // The sheet is composed only while this holds 1. onDismiss sets it to 0, so the next
        // recomposition drops the sheet.
        IntStateHolder showing = new IntStateHolder(1);
        SheetState[] state = new SheetState[1];
        int[] dismissed = {0};
        Function0<Unit> onDismiss = () -> {
            dismissed[0]++;
            showing.setIntValue(0);
            return Unit.INSTANCE;
        };
        // The sheet's content is a box whose semantics text is "Pick an account", so the dialog's
        // tree can be searched for it.
        ComposableContent content = new ComposableContent(null, false, null, (c, changed) -> {
            BoxPolicies.Box(SemanticsModifiers.semantics(Modifier.Companion, false, new TextAppender(1, "Pick an account")),
                    BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false), null, (UiComposer) c);
            return Unit.INSTANCE;
        }, null, false, null, false, null, 0);
        // Opaque white, packed into the upper 32 bits like the year colours.
        long container = 0xFFFFFFFFL << 32;
        view.setContent((c, changed) -> {
            ComposableLambdas.remember(7, (kotlin.jvm.functions.Function2<Object, Object, Object>) (inner, flags) -> {
                // The sheet state is created inside the composition, and the array lets the test
                // read it from outside.
                state[0] = ModalSheetUtils.rememberSheetState(false, (UiComposer) inner, 0);
                if (showing.getIntValue() == 1) {
                    // Everything but the state, the container colour and the content is defaulted.
                    ModalSheetUtils.ModalSheetContent(onDismiss, null, state[0], 0f, false, null, container, 0L, 0L, null, null, null,
                            content, (UiComposer) inner, 0, 0, 0x1eb2);
                }
                return Unit.INSTANCE;
            }, c).invoke(c, 0);
            return Unit.INSTANCE;
        });
        // Composing the sheet opens a dialog, and the most recent dialog is expected to be the
        // sheet's host.
        SheetDialogHost.SheetDialog dialog = (SheetDialogHost.SheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Idling lets the opening animation settle, and it comes to rest at PartiallyExpanded.
        idle();
        assertEquals(SheetValue.PartiallyExpanded, state[0].getCurrentValue());
        // The dialog's own composer is recomposed so the printed tree shows the settled state.
        dialog.view.getComposer().recompose();
        String sheet = dialog.view.getComposer().printTree("");
        // The tree is expected to show a partly transparent black scrim, a width limit of 640 and
        // 28-unit rounding on the top corners only.
        assertTrue(sheet, sheet.contains("scrim(#52000000)") && sheet.contains("sheet(PartiallyExpanded, maxWidth=640.0, "
                + "SheetShape(topStart=28.0, topEnd=28.0, bottomEnd=0.0, bottomStart=0.0), container=#FFFFFFFF")
                && sheet.contains("contentDescription=\"Drag handle\"") && sheet.contains("text=\"Pick an account\""));

        // Back is expected to hide the sheet. Once the looper has run, the state is Hidden and
        // onDismiss has run once.
        dialog.onBackPressed();
        idle();
        assertEquals(SheetValue.Hidden, state[0].getCurrentValue());
        assertEquals(1, dismissed[0]);
        // onDismiss has set showing to 0, so recomposing the outer view removes the sheet and
        // closes its dialog.
        view.getComposer().recompose();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sheetActionsPartiallyExpandFromExpandedAndHideOnlyWhenConfirmed() {
        // Sheet actions launch their work on this scope, and the test idles after each one before
        // checking.
        CoroutineScope scope = ComposeEffects.createScope(EmptyCoroutineContext.INSTANCE, null);
        int[] dismissed = {0};
        Function0<Unit> onDismiss = () -> {
            dismissed[0]++;
            return Unit.INSTANCE;
        };
        List<SheetValue> all = Arrays.asList(SheetValue.Hidden, SheetValue.PartiallyExpanded, SheetValue.Expanded);
        // confirmValueChange refuses Hidden, so this sheet can never be hidden through an action.
        SheetState state = new SheetState(all, value -> value != SheetValue.Hidden);
        // Every case below starts from the Expanded state.
        state.expand();
        // Back on an expanded sheet that can rest part way moves it there and keeps it.
        new SheetStateAction(state, scope, onDismiss, 3).invoke();
        idle();
        assertEquals(SheetValue.PartiallyExpanded, state.getCurrentValue());
        // A hide that confirmValueChange refuses leaves the sheet where it is.
        new SheetStateAction(state, scope, onDismiss, 2).invoke();
        idle();
        assertEquals(SheetValue.PartiallyExpanded, state.getCurrentValue());
        assertEquals(0, dismissed[0]);

        // This state accepts every value, so action 2 does hide it and calls onDismiss exactly
        // once.
        SheetState allowing = new SheetState(all, value -> true);
        allowing.expand();
        new SheetStateAction(allowing, scope, onDismiss, 2).invoke();
        idle();
        assertEquals(SheetValue.Hidden, allowing.getCurrentValue());
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void matricesConvertBetweenAndroidAndComposeForm() {
        Matrix android = new Matrix();
        // Android's 3x3 is row-major, with scales 2 and 3 on the diagonal and translations 5 and 7
        // in the last column.
        android.setValues(new float[]{2, 0, 5, 0, 3, 7, 0, 0, 1});
        float[] compose = new float[16];
        ModalSheetUtils.toMatrix4x4(android, compose);
        // In the column-major 4x4, the scales sit at indices 0 and 5, the translations move to 12
        // and 13, and the z axis stays identity.
        assertTrue(Arrays.equals(new float[]{2, 0, 0, 0, 0, 3, 0, 0, 0, 0, 1, 0, 5, 7, 0, 1}, compose));
        Matrix back = new Matrix();
        // Converting back must rebuild an equal Android matrix, so the two steps undo each other
        // for an affine matrix.
        ModalSheetUtils.transposeAffine(back, compose);
        assertEquals(android, back);
    }
}
