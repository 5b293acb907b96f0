/*
 * Implements a one-shot ListenableFuture whose volatile value moves once from null to a result, a
 * Failure or a Cancellation, guarded by the instance's monitor. complete, setException, cancel and
 * handleCancelled all go through finish, where only the first caller wins. The winner then runs
 * afterDone and the listeners queued by addListener, outside the lock. get blocks on the monitor
 * until finish's notifyAll, and doneValue turns the stored object back into a return value or an
 * exception.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base of tasks (see TaskWrapper): a future completed once, with a value, a failure or a
 * cancellation; its listeners run then.
 */
public abstract class TaskBase implements ListenableFuture {
    /**
     * Stands in for a null result so that a null value can mean pending; doneValue and toString
     * map it back to null.
     */
    private static final Object NULL = new Object();
    private static final Logger log = Logger.getLogger(TaskBase.class.getName());

    /** A cancelled task's value. */
    public static final class Cancellation {
        final boolean interrupt;

        Cancellation(boolean interrupt) {
            this.interrupt = interrupt;
        }
    }

    private static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /** Null while pending, then the value (NULL for null), a Failure or a Cancellation. */
    public volatile Object value;
    /**
     * Pending listeners, each already wrapped to go to its executor; finish sets this to null,
     * which is how addListener tells a done task.
     */
    private List<Runnable> listeners = new ArrayList<>();

    private boolean finish(Object result) {
        List<Runnable> toRun;
        synchronized (this) {
            // A second complete, setException or cancel returns false and leaves the first outcome
            // in place.
            if (value != null) {
                return false;
            }
            value = result;
            toRun = listeners;
            listeners = null;
            notifyAll();
        }
        // Runs after the monitor is released, so slow hooks don't hold up other threads in
        // addListener or get; a RuntimeException from one hook is logged and the rest still run.
        try {
            afterDone();
        } catch (RuntimeException e) {
            log.log(Level.SEVERE, "afterDone threw for " + this, e);
        }
        for (Runnable listener : toRun) {
            try {
                listener.run();
            } catch (RuntimeException e) {
                log.log(Level.SEVERE, "Listener could not be run for " + this, e);
            }
        }
        return true;
    }

    public final boolean complete(Object result) {
        return finish(result == null ? NULL : result);
    }

    public final boolean setException(Throwable exception) {
        return finish(new Failure(Objects.requireNonNull(exception)));
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return finish(new Cancellation(mayInterruptIfRunning));
    }

    /** Takes on the cancellation of a cancelled input. */
    public final void handleCancelled(ListenableFuture input) {
        // The copied cancellation interrupts only if the input is a TaskBase cancelled with
        // mayInterruptIfRunning true; any other future gives false.
        finish(new Cancellation(input instanceof TaskBase && ((TaskBase) input).mayInterruptOnCancel()));
    }

    public final boolean mayInterruptOnCancel() {
        Object v = value;
        return v instanceof Cancellation && ((Cancellation) v).interrupt;
    }

    /** Runs once when the task completes, before its listeners. */
    public void afterDone() {
    }

    /** What a pending task is waiting for, for toString; null says nothing. */
    public String pendingToString() {
        return null;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (listeners != null) {
                listeners.add(task);
                return;
            }
        }
        // listeners was already null, so the task is done and the listener goes to its executor at
        // once.
        task.run();
    }

    @Override
    public final boolean isDone() {
        return value != null;
    }

    @Override
    public final boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop also covers spurious wakeups; only a non-null value ends it.
            while (value == null) {
                wait();
            }
        }
        return doneValue(value);
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so each wakeup waits only the rest: with a 100 ms timeout
        // and a wakeup after 30 ms, about 70 ms more. A timeout of 0 throws at once if still
        // pending.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return doneValue(value);
    }

    private static Object doneValue(Object v) throws ExecutionException {
        // A Cancellation is checked first, so a cancelled task never returns a value or an
        // ExecutionException.
        if (v instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (v instanceof Failure) {
            throw new ExecutionException(((Failure) v).exception);
        }
        return v == NULL ? null : v;
    }

    @Override
    public String toString() {
        // Read once, since another thread may complete the task between the checks below.
        Object v = value;
        String state;
        if (v == null) {
            String info = pendingToString();
            state = info == null ? "PENDING" : "PENDING, info=[" + info + "]";
        } else if (v instanceof Cancellation) {
            state = "CANCELLED";
        } else if (v instanceof Failure) {
            state = "FAILURE, cause=[" + ((Failure) v).exception + "]";
        } else {
            state = "SUCCESS, result=[" + (v == NULL ? null : v) + "]";
        }
        return super.toString() + "[status=" + state + "]";
    }
}
