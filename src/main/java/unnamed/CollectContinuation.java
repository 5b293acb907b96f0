/*
 * Keeps the state of a suspended emit call on a ValueCollector; on resume it stores the result and
 * calls emit again with itself and a null value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ResumableContinuation {
  public int label;

  public final ValueCollector collector;

  public ValueCollector flow;

  public Object savedValue;

  public Object result;

  public CollectContinuation(ValueCollector collector, Continuation continuation) {
    super(continuation);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets the sign bit of label and keeps its lower bits.
    this.label |= Integer.MIN_VALUE;
    return this.collector.emit(null, this);
  }
}
