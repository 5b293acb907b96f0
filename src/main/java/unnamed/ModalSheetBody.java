/*
 * Draws the sheet as two boxes that share one box measure policy: first a scrim box, whose click
 * action hides the sheet only while it is visible, then a sheet box that wraps the drag handle and
 * the content. Each box carries a SheetPart modifier element. Its text records the colors, width,
 * shape, insets and current state, and its onClick holds the click action. All values are fixed in
 * the constructor.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * What a modal bottom sheet shows in its dialog (ModalSheetContent's body): the scrim, which hides
 * the sheet when clicked, and the sheet with its drag handle and content.
 */
public final class ModalSheetBody implements Function2 {
    public final SheetState sheetState;
    public final SheetProperties properties;
    public final Function0 hideSheet;
    public final long scrimColor;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final float maxWidth;
    public final boolean enableSwipeToDismiss;
    public final Function2 dragHandle;
    public final Function2 contentInsets;
    public final SheetShape shape;
    public final long containerColor;
    public final long contentColor;
    public final ComposableContent sheetContent;

    public ModalSheetBody(SheetState sheetState, SheetProperties properties, Function0 hideSheet, long scrimColor, Modifier modifier,
            Function0 onDismiss, float maxWidth, boolean enableSwipeToDismiss, Function2 dragHandle, Function2 contentInsets,
            SheetShape shape, long containerColor, long contentColor, ComposableContent sheetContent) {
        this.sheetState = sheetState;
        this.properties = properties;
        this.hideSheet = hideSheet;
        this.scrimColor = scrimColor;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.maxWidth = maxWidth;
        this.enableSwipeToDismiss = enableSwipeToDismiss;
        this.dragHandle = dragHandle;
        this.contentInsets = contentInsets;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.sheetContent = sheetContent;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        UiComposerImpl c = (UiComposerImpl) composer;
        // One policy object is built per invoke and given to both boxes.
        MeasurePolicy policy = BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false);
        // The insets are computed with flag 0 and used only as text through %s.
        Object insets = contentInsets.invoke(c, 0);
        boolean visible = sheetState.isVisible();
        // The shift keeps the top 32 bits of the packed color, which are printed as eight hex
        // digits. While the sheet is hidden, the scrim gets no click action and its text ends with
        // ", hidden".
        BoxPolicies.Box(new SheetPart(String.format("scrim(#%08X%s)", scrimColor >>> 32, visible ? "" : ", hidden"),
                visible ? hideSheet : null), policy, null, c);
        // The container and content colors are shifted the same way. The swipe flag shows up only
        // when it is true.
        String sheet = String.format("sheet(%s, maxWidth=%s, %s, container=#%08X, content=#%08X, insets=%s%s)",
                sheetState.getCurrentValue(), maxWidth, shape, containerColor >>> 32, contentColor >>> 32, insets,
                enableSwipeToDismiss ? ", swipeToDismiss" : "");
        // The SheetPart goes after the caller's modifier in the chain. Inside, the drag handle is
        // drawn before the content, and a null handle is skipped.
        BoxPolicies.Box(modifier.then(new SheetPart(sheet, null)), policy, (Function2) (inner, flags) -> {
            if (dragHandle != null) {
                dragHandle.invoke(inner, 0);
            }
            sheetContent.invoke(inner, 0);
            return Unit.INSTANCE;
        }, c);
        return Unit.INSTANCE;
    }

    /** A part of the sheet as its node shows it, and what clicking it does. */
    public static final class SheetPart implements Modifier.Element {
        private final String description;
        public final Function0 onClick;

        SheetPart(String description, Function0 onClick) {
            this.description = description;
            this.onClick = onClick;
        }

        @Override
        public String toString() {
            return description;
        }
    }
}
