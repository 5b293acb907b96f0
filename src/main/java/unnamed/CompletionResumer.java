/*
 * Job completion handler that hands a finished job's outcome to a waiting continuation. An
 * exceptional final state resumes the continuation with a failure that holds the cause. Any other
 * state resumes it with the unboxed value.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

public final class CompletionResumer extends AbstractJob {
    public final CoroutineContinuation continuation;

    public CompletionResumer(CoroutineContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean handlesCancelling() {
        return false;
    }

    @Override
    public final void onCompleted(Throwable th) {
        Object state = getJob().getState();
        if (state instanceof CompletedExceptionally) {
            CoroutineContinuation coroutineContinuation = this.continuation;
            Throwable cause = ((CompletedExceptionally) state).cause;
            Result.Companion result = Result.Companion;
            coroutineContinuation.resumeWith(ResultKt.createFailure(cause));
            return;
        }
        CoroutineContinuation coroutineContinuation2 = this.continuation;
        // Unboxing turns the stored job state into the plain result value before it reaches the
        // continuation.
        Object value = JobSupportKt.unboxState(state);
        Result.Companion result2 = Result.Companion;
        coroutineContinuation2.resumeWith(value);
    }
}
