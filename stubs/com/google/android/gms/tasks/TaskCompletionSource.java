// Stand-in for Play services' TaskCompletionSource: hands out a task and completes it once, with a
// result or an exception.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<TResult>() {
    };
    private boolean complete;
    private TResult result;
    private Exception exception;

    public Task<TResult> getTask() {
        return task;
    }

    public synchronized void setResult(TResult result) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        this.result = result;
    }

    /** Sets the result unless the task is already complete; false if it was. */
    public synchronized boolean trySetResult(TResult result) {
        if (complete) return false;
        setResult(result);
        return true;
    }

    public synchronized void setException(Exception e) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        this.exception = e;
    }
}
