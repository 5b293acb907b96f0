package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;

/** The coroutine runtime's checks, as the compiled suspend lambdas call them. */
public class CoroutineUtils {
    /** Rethrows the failure a frame was resumed with. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A call that never returns normally has resumed: its failure, else this error, is thrown. */
    public static Throwable resumeError(Object result) {
        ResultKt.throwOnFailure(result);
        return new KotlinNothingValueException();
    }

    /** A failure as a resumed frame receives it. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void noBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
