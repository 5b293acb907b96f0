package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Compose runtime's ComposableLambda: a composable lambda's body run in a restart group of its
 * key, so that recomposing the group calls the body again.
 */
public final class ComposableLambda implements Function2, Function3 {
    public final int key;
    public final boolean tracked;
    public Object body;
    RecomposeScope scope;

    public ComposableLambda(Object body, int key, boolean tracked) {
        this.body = body;
        this.key = key;
        this.tracked = tracked;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(key);
        ((Function2) body).invoke(c, changed);
        scope = c.endRestartGroup();
        scope.updateBlock = (Function2) (next, flags) -> invoke(next, (Integer) changed | 1);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object argument, Object composer, Object changed) {
        UiComposerImpl c = (UiComposerImpl) composer;
        c.startRestartGroup(key);
        ((Function3) body).invoke(argument, c, changed);
        scope = c.endRestartGroup();
        scope.updateBlock = (Function2) (next, flags) -> invoke(argument, next, (Integer) changed | 1);
        return Unit.INSTANCE;
    }
}
