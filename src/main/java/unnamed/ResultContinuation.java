/*
 * Holds state for AwaitCalls.awaitResult across suspension: on resume it stores the result, sets a
 * flag bit and re-enters awaitResult with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResultContinuation extends ResumableContinuation {
    public ResultHolder owner;
    public Object result;
    public int flags;

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark the continuation as resumed
        this.flags |= Integer.MIN_VALUE;
        return AwaitCalls.awaitResult(0L, null, this);
    }
}
