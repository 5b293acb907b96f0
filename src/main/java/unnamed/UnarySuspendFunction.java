package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspend function of one argument whose frame is SuspendingInvokeContinuation; its
 * implementation is not in this repository.
 */
public interface UnarySuspendFunction {
    Object M(Object argument, Continuation<?> continuation);
}
