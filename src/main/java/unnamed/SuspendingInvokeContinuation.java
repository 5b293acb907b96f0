package unnamed;

public final class SuspendingInvokeContinuation extends xj2 {
    public Object result;
    public int label;
    public final hk owner;

    public SuspendingInvokeContinuation(hk owner, xj2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        this.owner.M(null, this);
        return gq2.COROUTINE_SUSPENDED;
    }
}
