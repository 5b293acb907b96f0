/*
 * Captures a screen's arguments once and replays them into ScreenScaffold.render each time it is
 * invoked as a two-argument function. The constructor stores its ten arguments, and invoke casts
 * its first argument to UiComposer, derives fresh changed flags from the stored flags, and returns
 * Unit.INSTANCE. Nothing is computed at construction, so every invoke renders with exactly the
 * captured values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final int flags;
    public final ContentSlot content;
    public final FabMenu fabMenu;
    public final boolean fabVertexOffset;
    public final Function2 fabMenuDrawCallback;
    public final boolean fabMenuVisible;
    public final Function0 drawBlendMode;
    public final boolean state;
    public final Function2 lazyListState;
    public final ScreenScope scope;

    /**
     * Parameters are not stored in declaration order: lambda goes to lazyListState and function2
     * goes to fabMenuDrawCallback. They follow the argument order of the render call in invoke.
     */
    public ComposableContent(ScreenScope screenScope, boolean z, Function0 function0, Function2 lambda, FabMenu menu, boolean z2, Function2 function2, boolean z3, ContentSlot contentSlot, int i) {
        this.scope = screenScope;
        this.state = z;
        this.drawBlendMode = function0;
        this.lazyListState = lambda;
        this.fabMenu = menu;
        this.fabVertexOffset = z2;
        this.fabMenuDrawCallback = function2;
        this.fabMenuVisible = z3;
        this.content = contentSlot;
        this.flags = i;
    }

    public final Object invoke(Object composer, Object changedArg) {
        UiComposer composerState = (UiComposer) composer;
        ((Integer) changedArg).intValue();
        // The | 1 sets bit 0 before ChangedFlags.updateChangedFlags; for example, flags 6 becomes 7. The
        // changedArg passed in does not affect the result.
        int changed = ChangedFlags.updateChangedFlags(this.flags | 1);
        ScreenScaffold.render(this.scope, this.state, this.drawBlendMode, this.lazyListState, this.fabMenu, this.fabVertexOffset, this.fabMenuDrawCallback, this.fabMenuVisible, this.content, composerState, changed);
        return Unit.INSTANCE;
    }
}
