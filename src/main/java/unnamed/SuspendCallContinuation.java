/*
 * Continuation for a suspend call on SuspendCallTarget. On resume it stores the result, sets the
 * sign bit of label to mark a resumed call, and re-enters owner.invoke with itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends ResumableContinuation {
    public int label;
    public Object result;
    public final SuspendCallTarget owner;

    public SuspendCallContinuation(SuspendCallTarget suspendCallTarget, Continuation continuation) {
        super(continuation);
        this.owner = suspendCallTarget;
    }

    @Override // unnamed.ResumableContinuation
    public final Object invokeSuspend(Object result) throws AuthenticationException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, null, this);
    }
}
