package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspend function without arguments whose frame is ForwardingInvokeContinuation; its
 * implementation is not in this repository.
 */
public interface NoArgSuspendFunction {
    Object i(Continuation<?> continuation);
}
