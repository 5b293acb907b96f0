package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** A screen with a floating action menu, which ComposableContent calls again. */
public final class ScreenScaffold {
    /** Shows the screen's content and, while visible, the menu's content; the rest is not drawn here. */
    public static void render(ScreenScope scope, boolean state, Function0 drawBlendMode, Function2 content, FabMenu fabMenu,
            boolean fabVertexOffset, Function2 fabMenuContent, boolean fabMenuVisible, ContentSlot slot, UiComposer composer,
            int changed) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(1402930254);
        content.invoke(c, 0);
        if (fabMenuVisible) {
            fabMenuContent.invoke(c, 0);
        }
        c.endRestartGroup().updateBlock = new ComposableContent(scope, state, drawBlendMode, content, fabMenu, fabVertexOffset,
                fabMenuContent, fabMenuVisible, slot, changed);
    }
}
