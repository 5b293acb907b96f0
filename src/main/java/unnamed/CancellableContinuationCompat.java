/*
 * Exposes kotlinx's cancellable continuation through short names: u() initialises cancellability
 * and s() returns the result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/** kotlinx's cancellable continuation, with its compiled member names. */
public final class CancellableContinuationCompat extends CancellableContinuationImpl<Object> {
    @SuppressWarnings("unchecked")
    public CancellableContinuationCompat(int resumeMode, Continuation<?> delegate) {
        // The superclass takes these arguments in reverse order: delegate, then resume mode.
        super((Continuation<Object>) delegate, resumeMode);
    }

    public void u() {
        initCancellability();
    }

    public Object s() {
        return getResult();
    }
}
