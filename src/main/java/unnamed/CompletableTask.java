package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

/** A Play services task that the app completes itself: its state, under its lock, then its listeners. */
public class CompletableTask extends Task {
    public final Object lock = new Object();
    public boolean completed;
    public Exception exception;
    private Object result;

    public boolean trySetResult(Object value) {
        synchronized (lock) {
            if (completed) return false;
            completed = true;
            result = value;
            lock.notifyAll();
        }
        flushListeners();
        return true;
    }

    public boolean trySetCanceled() {
        synchronized (lock) {
            if (completed) return false;
            completed = true;
            exception = new CancellationException("Task is canceled");
            lock.notifyAll();
        }
        flushListeners();
        return true;
    }

    /** Hands the state set under the lock to the task, which runs what waits on it. */
    @SuppressWarnings("unchecked")
    public void flushListeners() {
        synchronized (lock) {
            if (!completed) return;
        }
        complete(result, exception);
    }
}
