package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A restart group's scope (Compose runtime's RecomposeScope). The composable stores in
 * updateBlock a lambda that calls it again with its arguments; recomposing the scope calls it.
 */
public final class RecomposeScope {
    public Function2 updateBlock;
    final UiComposerImpl.Group group;
    boolean invalid;

    RecomposeScope(UiComposerImpl.Group group) {
        this.group = group;
    }

    /** Marks the scope to be recomposed by the composer's next recompose(). */
    public void invalidate() {
        invalid = true;
    }
}
