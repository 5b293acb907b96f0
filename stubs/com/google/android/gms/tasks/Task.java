// Stand-in for Play services' Task (the result of an asynchronous call): completes once, with a
// result or an exception, and then runs the continuations chained to it on their executors.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> whenDone = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * A task in this stub can't end canceled, so success means only complete without an exception;
     * Play services' Task also has a canceled state, which is not successful.
     */
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            try {
                Task<R> inner = continuation.then(this);
                inner.whenDone(Runnable::run, () -> {
                    if (inner.getException() != null) next.setException(inner.getException());
                    else next.setResult(inner.getResult());
                });
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        whenDone(executor, () -> {
            if (isSuccessful()) listener.onSuccess(getResult());
        });
        return this;
    }

    /** False when the task had completed already. */
    protected final boolean complete(TResult value, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = e;
            notifyAll();
            toRun = new ArrayList<>(whenDone);
            whenDone.clear();
        }
        for (Runnable r : toRun) r.run();
        return true;
    }

    final void whenDone(Executor executor, Runnable action) {
        Runnable hop = () -> executor.execute(action);
        synchronized (this) {
            if (!complete) {
                whenDone.add(hop);
                return;
            }
        }
        hop.run();
    }
}
