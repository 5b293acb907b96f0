package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/** kotlinx's cancellable continuation (CancellableContinuationImpl), resuming delegate in resumeMode. */
public class CoroutineContinuation extends CancellableContinuationImpl<Object> {
    public CoroutineContinuation(int resumeMode, Continuation<Object> delegate) {
        super(delegate, resumeMode);
    }

    /** Ties the wait to the caller's job, so that cancelling the job cancels it. */
    public final void prepare() {
        initCancellability();
    }

    /** The result if it has come already, else COROUTINE_SUSPENDED. */
    public final Object awaitResult() {
        return getResult();
    }
}
