package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Applies a function to the value of a source future and completes with the function's result.
 */
public final class FutureTransform extends FutureTransformTask {
  public FutureTransform(ListenableFuture src, Object newTarget) {
    super(src, newTarget);
  }

  @Override
  public final Object doTransform(Object fun, Object newTarget) {
    // The cast throws ClassCastException unless fun is a Function; the function receives
    // newTarget.
    return ((Function) fun).apply(newTarget);
  }

  @Override
  public final void setResult(Object result) {
    // Completes this task with the transformed value.
    this.complete(result);
  }
}
