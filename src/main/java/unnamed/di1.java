package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/** kotlinx's cancellable continuation under its compiled name, with its compiled member names. */
public final class di1 extends CancellableContinuationImpl<Object> {
    @SuppressWarnings("unchecked")
    public di1(int resumeMode, Continuation<?> delegate) {
        super((Continuation<Object>) delegate, resumeMode);
    }

    public void u() {
        initCancellability();
    }

    public Object s() {
        return getResult();
    }
}
