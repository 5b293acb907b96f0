/*
 * Wraps a continuation so that it reports a fixed coroutine context while forwarding each resume,
 * success or failure alike, to the wrapped one. For stack walking, the delegate is exposed as the
 * caller frame only when it implements CoroutineCallerFrame; otherwise the frame is null.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ContextContinuation implements Continuation, CoroutineCallerFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public ContextContinuation(Continuation delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override // kotlin.coroutines.Continuation
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override // kotlin.coroutines.Continuation
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }

    @Override
    public final CoroutineCallerFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof CoroutineCallerFrame) {
            return (CoroutineCallerFrame) continuation;
        }
        return null;
    }
}
