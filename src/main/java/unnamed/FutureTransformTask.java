/*
 * Applies a function to the value of an input future and completes this future with the result.
 * create builds the output, registers it as a listener on the input, and runs it on the given
 * executor once the input finishes. run moves the outcome through: cancellation becomes cancel,
 * failure becomes setException with the input's cause, and success goes through doTransform and
 * then setResult. The input and function fields are shared with afterDone and pendingToString, and
 * they are cleared as the work finishes so the references are released.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class FutureTransformTask extends TaskBase implements Runnable {
  public static final int DEFAULT_VALUE = 0;
  /**
   * This stays non-null only until run starts or this future is done, so afterDone cancels an
   * input that is still pending.
   */
  public ListenableFuture inputFuture;
  public Object function;

  public FutureTransformTask(ListenableFuture inputFuture, Object function) {
    this.inputFuture = Objects.requireNonNull(inputFuture);
    this.function = Objects.requireNonNull(function);
  }

  /** The future of function applied to input's value: it runs when input completes, on executor. */
  public static FutureTransform create(ListenableFuture input, Function function, Executor executor) {
    FutureTransform output = new FutureTransform(input, function);
    input.addListener(output, executor);
    return output;
  }

  public final void run() {
    ListenableFuture input = this.inputFuture;
    Object transformFunction = this.function;
    // The non-short-circuit operator checks all three conditions. A second run, or a run after
    // afterDone cleared the fields or after cancellation, returns without doing anything.
    if (value instanceof Cancellation | input == null | transformFunction == null) {
      return;
    }

    // The field is cleared before the input is read, so a later afterDone does not try to cancel
    // an input that already completed.
    this.inputFuture = null;
    if (input.isCancelled()) {
      handleCancelled(input);
      return;
    }

    Object inputValue;
    try {
      // getDone throws CancellationException for a cancelled input and ExecutionException wrapping
      // the input's failure.
      inputValue = Futures.getDone(input);
    } catch (CancellationException ex) {
      cancel(false);
      return;
    } catch (ExecutionException ex) {
      // The cause is unwrapped so this future fails with the input's own exception, not with the
      // ExecutionException wrapper.
      setException(ex.getCause());
      return;
    } catch (Exception ex) {
      setException(ex);
      return;
    } catch (java.lang.Error ex) {
      setException(ex);
      return;
    }

    Object transformed;
    try {
      transformed = this.doTransform(transformFunction, inputValue);
    } catch (Throwable ex) {
      try {
        if (ex instanceof InterruptedException) {
          // The interrupt flag is restored so code further up the thread still sees the
          // interruption.
          Thread.currentThread().interrupt();
        }
        setException(ex);
      } finally {
        // The finally block releases the function even if setException throws.
        this.function = null;
      }
      return;
    }

    this.function = null;
    setResult(transformed);
  }

  @Override
  public final void afterDone() {
    Future future = this.inputFuture;
    // Cancelling this future cancels a still-pending input, passing on whether interruption was
    // requested.
    if (value instanceof Cancellation & future != null) {
      future.cancel(mayInterruptOnCancel());
    }
    this.inputFuture = null;
    this.function = null;
  }

  public abstract Object doTransform(Object transformFunction, Object inputValue) throws IOException, ExecutionException;

  public abstract void setResult(Object result);

  @Override
  public final String pendingToString() {
    // Builds the pending description. With both fields set it gives "inputFuture=[X],
    // function=[F]". If the function is null and the base description is null, it returns null
    // even when the input is still set.
    ListenableFuture input = this.inputFuture;
    Object fn = this.function;
    String baseToString = super.pendingToString();
    String prefix = "";
    if (input != null) {
      prefix = "inputFuture=[" + input + "], ";
    }
    if (fn != null) {
      return prefix + "function=[" + fn + "]";
    } else if (baseToString != null) {
      return prefix + baseToString;
    }
    return null;
  }
}
