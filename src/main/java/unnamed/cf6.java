package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The coroutine intrinsics under their compiled name. */
public final class cf6 {
    public static Continuation<?> b(Continuation<?> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    private cf6() {
    }
}
