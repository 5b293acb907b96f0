/*
 * Keeps a suspended ImageRequestHolder.execute call's state in label, state and pipeline; on
 * resume it stores the result, sets label's sign bit and calls execute again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ResumableContinuation {
  public int label;

  public Object state;

  public DecodeStatus pipeline;

  public final ImageRequestHolder from;

  public Object result;

  public SuspendContinuation(ImageRequestHolder imageRequestHolder, Continuation continuation) {
    super(continuation);
    this.from = imageRequestHolder;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.from.execute(this);
  }
}
