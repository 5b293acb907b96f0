package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingInvokeContinuation extends ResumableContinuation {
    public Object result;
    public int label;
    public final hk owner;

    public SuspendingInvokeContinuation(hk owner, Continuation completion) {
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
