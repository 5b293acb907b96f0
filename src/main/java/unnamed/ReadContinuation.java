/*
 * Keeps the state of a suspended DataReader.read call; on resume it stores the result, sets
 * label's sign bit and calls read again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ReadContinuation extends ResumableContinuation {
  public int label;

  public final DataReader from;

  public Object result;

  public ReadContinuation(DataReader reader, Continuation continuation) {
    super(continuation);
    this.from = reader;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return DataReader.read(this.from, this);
  }
}
