package unnamed;

/**
 * Resumes the continuation when the job completes. The outcome is read from the job state, not
 * from the parameter.
 */
public final class CompletionResumer extends AbstractJob {
    public final JobHandle continuation;

    public CompletionResumer(JobHandle jobHandle) {
        this.continuation = jobHandle;
    }

    @Override
    public final boolean handlesCancelling() {
        return false;
    }

    @Override
    public final void onCompleted(Throwable th) {
        Object state = getJob().getState();
        // A failed job resumes with its cause as a failure. Any other state resumes with the
        // unboxed value.
        if (state instanceof FailedState) {
            CoroutineContinuation coroutineContinuation = this.continuation;
            Throwable cause = ((FailedState) state).cause;
            Result result = ResultHelpers.instance;
            coroutineContinuation.resumeWith(ResultUtils.createFailure(cause));
            return;
        }
        CoroutineContinuation coroutineContinuation2 = this.continuation;
        Object value = JobStateUtils.unbox(state);
        Result result2 = ResultHelpers.instance;
        coroutineContinuation2.resumeWith(value);
    }
}
