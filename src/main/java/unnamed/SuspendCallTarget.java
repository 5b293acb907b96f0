package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspend function of two arguments whose frame is SuspendCallContinuation; its implementation is
 * not in this repository. A resumed call passes null arguments and reads them from the frame.
 */
public interface SuspendCallTarget {
    Object invoke(Object first, Object second, Continuation<?> continuation) throws AuthenticationException;
}
