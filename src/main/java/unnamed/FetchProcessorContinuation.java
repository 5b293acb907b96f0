/*
 * Holds suspension state for FetchProcessor.process (label, result and saved data), and resuming
 * re-enters process with this same object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FetchProcessorContinuation extends ResumableContinuation {
    public FetchParams params;
    public int label;
    public Object result;
    public Object savedData;
    public final FetchProcessor processor;

    public FetchProcessorContinuation(FetchProcessor processor, Continuation completion) {
        super(completion);

        this.processor = processor;
    }

    @Override

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before process is re-entered, and the lower bits are left
        // unchanged.
        label |= Integer.MIN_VALUE;

        return processor.process(null, this);
    }
}
