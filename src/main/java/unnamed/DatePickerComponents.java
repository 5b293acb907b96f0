package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Material3's date picker pieces that the year grid calls. */
public final class DatePickerComponents {
    /**
     * One year cell: a node that shows text, is described by description (or the navigation text
     * when there is none) and is clicked through onClick. The selected year is filled, the
     * current one outlined.
     */
    public static void year(String text, Modifier modifier, boolean selected, boolean current, Function0 onClick,
            String description, String navigateDescription, YearColors colors, UiComposer composer, int changed) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(-1441573940);
        Modifier cell = SemanticsModifiers.semantics(modifier, true, receiver -> {
            SemanticsSetters.setText((SemanticsReceiver) receiver, new StyledText(text));
            SemanticsSetters.setContentDescription((SemanticsReceiver) receiver, description != null ? description : navigateDescription);
            return Unit.INSTANCE;
        }).then(new YearCell(colors.containerColor(selected), colors.contentColor(current, selected),
                current && !selected, navigateDescription, onClick));
        BoxPolicies.Box(cell, BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false), null, c);
        c.endRestartGroup().updateBlock = (next, flags) -> {
            year(text, modifier, selected, current, onClick, description, navigateDescription, colors, (UiComposer) next, changed | 1);
            return Unit.INSTANCE;
        };
    }

    /** How a year cell looks, and what clicking it does. */
    public static final class YearCell implements Modifier.Element {
        public final long containerColor;
        public final long contentColor;
        public final boolean outlined;
        public final String onClickLabel;
        public final Function0 onClick;

        YearCell(long containerColor, long contentColor, boolean outlined, String onClickLabel, Function0 onClick) {
            this.containerColor = containerColor;
            this.contentColor = contentColor;
            this.outlined = outlined;
            this.onClickLabel = onClickLabel;
            this.onClick = onClick;
        }

        @Override
        public String toString() {
            return String.format("yearCell(container=#%08X, content=#%08X%s, onClickLabel=\"%s\")",
                    containerColor >>> 32, contentColor >>> 32, outlined ? ", outlined" : "", onClickLabel);
        }
    }
}
