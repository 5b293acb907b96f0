package unnamed;

/**
 * Holds the value returned by a coroutine that suspended.
 */
public abstract class CoroutineSuspendedMarker {
    public static final CoroutineSingletons2 SUSPENDED;
    
    static {
        // Reading the factory initializes ResultHelpers first.
        ResultFactory factory = ResultHelpers.FACTORY;
        // The same instance as COROUTINE_SUSPENDED, so identity comparison against it holds.
        SUSPENDED = CoroutineSingletons2.COROUTINE_SUSPENDED;
    }
}
