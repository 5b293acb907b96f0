package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Kotlin's coroutine intrinsics, as compiled suspend code calls them. */
public final class ContinuationIntrinsics {
    public static Continuation<?> b(Continuation<?> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    private ContinuationIntrinsics() {
    }
}
