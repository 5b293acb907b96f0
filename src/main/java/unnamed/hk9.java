package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspend function without arguments whose frame is ForwardingInvokeContinuation; its
 * implementation is not in this repository.
 */
public interface hk9 {
    Object i(Continuation<?> continuation);
}
