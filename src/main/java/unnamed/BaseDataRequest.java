/*
 * Holds the state of an asynchronous request. A producer drives it through setProgress, setResult
 * and setFailure, and a consumer reads it through the synchronized getters. Every state change
 * happens under the object's monitor, and subscribers are called afterwards, outside it, on a copy
 * of the list. Once a last result or a failure sets finished, or close sets closed, setResult and
 * setFailure return false and setProgress returns without effect.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A DataRequest whose producer sets the progress, the result (intermediate or last) or the
 * failure; each change is told to the subscribers.
 */
public class BaseDataRequest implements DataRequest {
    public Map<String, Object> extras;
    private final List<RequestSubscriber> subscribers = new ArrayList<>();
    private Object result;
    private Throwable failureCause;
    private float progress;
    private boolean finished;
    private boolean closed;

    @Override
    public synchronized boolean hasResult() {
        return result != null;
    }

    public synchronized Object result() {
        return result;
    }

    public synchronized Throwable failureCause() {
        return failureCause;
    }

    public synchronized float progress() {
        return progress;
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    @Override
    public synchronized void subscribe(RequestSubscriber subscriber) {
        subscribers.add(subscriber);
    }

    /** Returns false when the request is already finished or closed. */
    public boolean setResult(Object value, boolean isLast, Map<String, Object> extras) {
        synchronized (this) {
            if (finished || closed) {
                return false;
            }
            // A null value leaves hasResult false. An intermediate result (isLast false) keeps the
            // request open, so a later call may replace it.
            result = value;
            finished = isLast;
            this.extras = extras;
            if (isLast) {
                progress = 1f;
            }
        }
        // Walks a copy taken under the lock, so a subscriber may subscribe or close from its
        // callback without changing the list being walked.
        for (RequestSubscriber subscriber : subscribers()) {
            subscriber.onComplete(this);
        }
        return true;
    }

    public boolean setFailure(Throwable cause, Map<String, Object> extras) {
        synchronized (this) {
            if (finished || closed) {
                return false;
            }
            failureCause = cause;
            finished = true;
            this.extras = extras;
        }
        for (RequestSubscriber subscriber : subscribers()) {
            subscriber.onFailure(this);
        }
        return true;
    }

    public void setProgress(float progress) {
        synchronized (this) {
            // Progress only moves forward: after 0.5, a call with 0.3 returns without telling
            // anyone.
            if (finished || closed || progress < this.progress) {
                return;
            }
            this.progress = progress;
        }
        for (RequestSubscriber subscriber : subscribers()) {
            subscriber.onStart(this);
        }
    }

    @Override
    public void close() {
        boolean wasFinished;
        List<RequestSubscriber> told;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            result = null;
            wasFinished = finished;
            // The list is copied before it is cleared, so the callbacks below still reach every
            // subscriber. A request that finished before close gets no onCancel.
            told = new ArrayList<>(subscribers);
            subscribers.clear();
        }
        if (!wasFinished) {
            for (RequestSubscriber subscriber : told) {
                subscriber.onCancel(this);
            }
        }
    }

    private synchronized List<RequestSubscriber> subscribers() {
        return new ArrayList<>(subscribers);
    }
}
