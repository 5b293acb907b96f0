/*
 * Provides one shared Continuation that carries the empty coroutine context and whose resumeWith
 * discards every result it receives.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final kotlin.coroutines.EmptyCoroutineContext context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    /**
     * Nothing is stored or rethrown here, so a failure passed in is lost.
     */
    @Override
    public final void resumeWith(Object result) {
    }
}
