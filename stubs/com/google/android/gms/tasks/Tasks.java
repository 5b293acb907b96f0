// Stand-in for Play services' Tasks: run a callable on an executor as a task, wait for a task
// (never on the main thread), and join several tasks.
package com.google.android.gms.tasks;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
        synchronized (task) {
            while (!task.isComplete()) task.wait();
        }
        if (task.getException() != null) throw new ExecutionException(task.getException());
        return task.getResult();
    }

    public static <T> Task<T> forResult(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    /** Succeeds once every task has succeeded; fails with the first failure. */
    public static Task<Void> whenAll(Task<?>... tasks) {
        TaskCompletionSource<Void> all = new TaskCompletionSource<>();
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) all.setResult(null);
        for (Task<?> task : tasks) {
            task.whenDone(Runnable::run, () -> {
                // Fails as soon as any one task fails, with that task's own exception; Play
                // services waits for every task and wraps the failure in an ExecutionException.
                if (task.getException() != null) {
                    synchronized (all) {
                        if (!all.getTask().isComplete()) all.setException(task.getException());
                    }
                } else if (left.decrementAndGet() == 0) {
                    all.setResult(null);
                }
            });
        }
        return all.getTask();
    }

    /** Completes, with the tasks, once every one of them has completed, however it ended. */
    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        TaskCompletionSource<List<Task<?>>> all = new TaskCompletionSource<>();
        List<Task<?>> list = Arrays.asList(tasks);
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) all.setResult(list);
        for (Task<?> task : tasks) {
            task.whenDone(Runnable::run, () -> {
                if (left.decrementAndGet() == 0) all.setResult(list);
            });
        }
        return all.getTask();
    }
}
