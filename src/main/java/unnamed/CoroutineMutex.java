/*
 * Lock acquired by passing a continuation, released by passing an object to unlock.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface CoroutineMutex {
    Object lock(Continuation continuation);

    void unlock(Object obj);
}
