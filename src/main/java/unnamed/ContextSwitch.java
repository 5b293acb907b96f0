package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/** kotlinx's withContext for the compiled suspend lambdas, which pass their own frame. */
public final class ContextSwitch {
    @SuppressWarnings("unchecked")
    public static Object runIn(CoroutineContext context, Object block, Continuation<?> continuation) {
        return BuildersKt.withContext(context, (Function2) block, (Continuation) continuation);
    }

    private ContextSwitch() {
    }
}
