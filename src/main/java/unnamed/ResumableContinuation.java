package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Frame of a suspend function's state machine: resuming it runs invokeSuspend, and unless that
 * suspends again its outcome completes the caller's continuation.
 */
public abstract class ResumableContinuation implements Continuation<Object> {
    private final Continuation<Object> completion;

    @SuppressWarnings("unchecked")
    protected ResumableContinuation(Continuation<?> completion) {
        this.completion = (Continuation<Object>) completion;
    }

    // A frame may pass on any exception of the function it belongs to; resumeWith hands it to the
    // caller as a failure.
    public abstract Object invokeSuspend(Object result) throws Exception;

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable t) {
            outcome = ResultKt.createFailure(t);
        }
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(outcome);
        }
    }
}
