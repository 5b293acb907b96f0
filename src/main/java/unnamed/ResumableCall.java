/*
 * Continuation for a suspending call on owner. On resumption it stores the result, sets the sign
 * bit of flags and re-enters owner.resume with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumableCall extends ResumableContinuation {
  public Resumable pending;
  public final Resumable owner;
  public Object result;
  public ExecutionContext context;
  public int flags;

  public ResumableCall(Resumable stateMachine, Continuation completion) {
    super(completion);
    owner = stateMachine;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.flags |= Integer.MIN_VALUE;
    return this.owner.resume(null, this);
  }
}
