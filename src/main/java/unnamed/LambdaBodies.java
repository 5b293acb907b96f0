package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Bodies of the composable lambdas in ComposableLambdas. What they show is not in this part of
 * the program, so each only keeps its group.
 */
public enum LambdaBodies implements Function2 {
    first, second, third, fourth, fifth;

    @Override
    public Object invoke(Object composer, Object changed) {
        UiComposerImpl c = (UiComposerImpl) composer;
        if (((Integer) changed & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
