package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** The suspended marker under the name the compiled suspend lambdas read it by. */
public class SuspendState extends CoroutineSuspendedMarker {
    public static final CoroutineSingletons COROUTINE_SUSPENDED = SUSPENDED;
}
