/*
 * Same resume pattern for a one-argument suspend function. It stores the result, sets the top bit
 * of label and calls owner.M with a null first argument and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingInvokeContinuation extends ResumableContinuation {
    public Object result;
    public int label;
    public final UnarySuspendFunction owner;

    public SuspendingInvokeContinuation(UnarySuspendFunction owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.M(null, this);
    }
}
