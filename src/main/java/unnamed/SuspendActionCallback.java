/*
 * Callback contract with a start hook and two event handlers, one taking a block and one
 * suspending through a continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendActionCallback {
    Unit onStart();

    Object handleEvent(Object obj, SuspendBlock suspendBlock);

    Object handleEventSuspend(Object obj, Continuation continuation);
}
