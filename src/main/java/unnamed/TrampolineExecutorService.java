/*
 * ExecutorService backed by a ThreadPoolExecutor with one thread per processor and an unbounded
 * queue. Every method forwards to that pool except execute and close. execute runs tasks inline on
 * any thread that has a deque in trampolineQueue, and the submit and invokeAll or invokeAny
 * methods always go straight to the pool. close shuts the pool down and waits for it to terminate.
 */
package unnamed;

import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TrampolineExecutorService implements ExecutorService, AutoCloseable {

    /**
     * Per-thread deque of tasks waiting to run inline. It is null on threads that have none, and
     * then execute hands every task to the pool.
     */
    public static final ThreadLocal trampolineQueue = new ThreadLocal<>();

    public final ThreadPoolExecutor delegate;

    public TrampolineExecutorService() {
        ThreadFactory factory = Executors.defaultThreadFactory();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        TrampolineThreadFactory threadFactory = new TrampolineThreadFactory(factory);
        TimeUnit unit = TimeUnit.SECONDS;
        delegate = new ThreadPoolExecutor(availableProcessors, availableProcessors, 60L, unit, queue, threadFactory);
        // Because the core size equals the maximum, threads would otherwise never exit. With this
        // set, idle threads stop after 60 seconds.
        delegate.allowCoreThreadTimeOut(true);
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, timeUnit);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final void close() {
        // Waits in one-day slices until the pool terminates. The first interrupt triggers
        // shutdownNow while the wait goes on, and the thread's interrupt flag is set again
        // afterwards.
        if ((Object) this != ForkJoinPool.commonPool()) {
            boolean terminated = this.isTerminated();
            if (!terminated) {
                this.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = this.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            this.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public final Future submit(Runnable runnable, Object result) {
        return this.delegate.submit(runnable, result);
    }

    @Override
    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }

    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.invokeAll(collection, timeout, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, timeout, timeUnit);
    }

    @Override
    public final void execute(Runnable runnable) {
        Deque deque = (Deque) trampolineQueue.get();
        // On a pool thread, run nested tasks inline instead of queueing them on the pool.
        if (deque != null && deque.size() <= 1) {
            deque.add(runnable);
            if (deque.size() <= 1) {
                do {
                    try {
                        runnable.run();
                    } catch (Throwable t) {
                        // If a task throws, the queued tasks are dropped so the next outermost
                        // call starts from an empty deque.
                        deque.clear();
                        throw t;
                    }
                    deque.removeFirst();
                    runnable = (Runnable) deque.peekFirst();
                } while (runnable != null);
            }
            return;
        }
        TaskWrapper task = new TaskWrapper(4, runnable);
        this.delegate.execute(task);
    }
}
