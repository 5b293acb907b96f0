package unnamed;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Holds the value returned by a coroutine that suspended.
 */
public abstract class CoroutineSuspendedMarker {
    public static final CoroutineSingletons SUSPENDED;
    
    static {
        // Reading Result's companion initializes Result first.
        Result.Companion factory = Result.Companion;
        // The same instance as COROUTINE_SUSPENDED, so identity comparison against it holds.
        SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
