package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/** kotlinx's delay for the compiled suspend lambdas, which pass their own frame. */
public final class Delays {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object delay(long millis, Continuation<?> continuation) {
        return DelayKt.delay(millis, (Continuation) continuation);
    }

    private Delays() {
    }
}
