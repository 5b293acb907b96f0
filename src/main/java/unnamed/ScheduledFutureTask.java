/*
 * Every Future and Runnable method forwards to the wrapped FutureTask, built from either a
 * Callable or a Runnable with a fixed result.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Runs a FutureTask while being typed as a ScheduledFuture; delay and ordering are unsupported.
public final class ScheduledFutureTask implements RunnableFuture, ScheduledFuture {
  public final FutureTask future;

  public ScheduledFutureTask(Callable callable) {
    future = new FutureTask(callable);
  }

  public boolean cancel(boolean z) {
    return future.cancel(z);
  }

  public int compareTo(Object obj) {
    // A non-Delayed argument fails this cast with ClassCastException before
    // UnsupportedOperationException is reached.
    Delayed delayed = (Delayed) obj;
    throw new UnsupportedOperationException();
  }

  public Object get() throws InterruptedException, ExecutionException {
    return future.get();
  }

  /**
   * Asking for the remaining delay always throws.
   */
  public long getDelay(TimeUnit timeUnit) {
    throw new UnsupportedOperationException();
  }

  public boolean isCancelled() {
    return future.isCancelled();
  }

  public boolean isDone() {
    return future.isDone();
  }

  /**
   * FutureTask runs the work at most once; calls after completion or cancellation do nothing.
   */
  public void run() {
    future.run();
  }

  /**
   * After the runnable finishes normally, get returns the given result.
   */
  public ScheduledFutureTask(Runnable runnable, Object result) {
    future = new FutureTask(runnable, result);
  }

  public Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
    return future.get(j, timeUnit);
  }
}
