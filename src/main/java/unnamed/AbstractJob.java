package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

/**
 * A handler of a job's completion (kotlinx's JobNode): attachTo(job) runs onCompleted once the job
 * has completed, or once it starts cancelling if handlesCancelling(); getJob() is the job watched.
 */
public abstract class AbstractJob {
    private WatchedJob job;

    public abstract boolean handlesCancelling();

    public abstract void onCompleted(Throwable cause);

    /** Fails the watched job with cause. */
    public final void failWith(Throwable cause) {
        job.job.cancelCoroutine(cause);
    }

    public final WatchedJob getJob() {
        return job;
    }

    public final DisposableHandle attachTo(Job job) {
        this.job = new WatchedJob((JobSupport) job);
        return job.invokeOnCompletion(handlesCancelling(), true, cause -> {
            onCompleted(cause);
            return Unit.INSTANCE;
        });
    }

    /** A kotlinx job as its handlers read it. */
    public static final class WatchedJob {
        private final JobSupport job;

        WatchedJob(JobSupport job) {
            this.job = job;
        }

        /** The state kotlinx keeps: the value (boxed if need be), CompletedExceptionally, or not yet complete. */
        public Object getState() {
            return job.getState$kotlinx_coroutines_core();
        }
    }
}
