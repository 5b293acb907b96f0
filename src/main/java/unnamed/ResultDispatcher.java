package unnamed;

import java.util.concurrent.Executor;

public final class ResultDispatcher implements ResultListener {
    public final ApiHolder handle;
    public final ResultListener listener;
    public final Executor executor;

    public ResultDispatcher(ApiHolder apiHolder, ResultListener resultListener, Executor executor) {
        this.handle = apiHolder;
        this.listener = resultListener;
        this.executor = executor;
    }

    @Override
    public final void onResult(Outcome result) {
        Executor executor = this.executor;
        ApiHolder apiHolder = this.handle;
        ResultListener listener = this.listener;
        // Only a failure to schedule is caught. The handle is failed instead, and the listener is
        // not called.
        try {
            // The listener runs on the executor, not on the thread that delivered the result.
            executor.execute(new ResultTask(6, apiHolder, listener, result, false));
        } catch (Exception exc) {
            apiHolder.fail(new WrappedException(exc));
        }
    }
}
