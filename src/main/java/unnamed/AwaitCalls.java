package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.TimeoutKt;

/** Awaiting with a time limit. */
public final class AwaitCalls {
    /**
     * Runs block (a suspend CoroutineScope.() -> T) and gives its result, or null once timeMillis
     * have passed. ResultContinuation is its frame; the frame's owner holds the deadline, so a
     * timeout of the block's own (before the deadline) is passed on, not taken for this one.
     */
    public static Object awaitResult(long timeMillis, Object block, Continuation<?> continuation) {
        ResultContinuation frame;
        if (continuation instanceof ResultContinuation && (((ResultContinuation) continuation).flags & Integer.MIN_VALUE) != 0) {
            frame = (ResultContinuation) continuation;
            frame.flags -= Integer.MIN_VALUE;
        } else {
            frame = new ResultContinuation(continuation);
        }
        Object result = frame.result;
        try {
            if (frame.flags == 0) {
                ResultKt.throwOnFailure(result);
                if (timeMillis <= 0L) {
                    return null;
                }
                frame.owner = new ResultHolder();
                frame.owner.value = System.nanoTime() + timeMillis * 1_000_000L;
                frame.flags = 1;
                result = TimeoutKt.withTimeout(timeMillis, (Function2) block, frame);
            } else {
                ResultKt.throwOnFailure(result);
            }
            return result;
        } catch (TimeoutCancellationException e) {
            if (System.nanoTime() - (Long) frame.owner.value >= 0) {
                return null;
            }
            throw e;
        }
    }

    private AwaitCalls() {
    }
}
