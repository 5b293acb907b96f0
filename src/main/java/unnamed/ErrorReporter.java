package unnamed;

import java.util.Collection;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.AwaitKt;

/** CoroutineUtils with kotlinx's awaitAll, as the compiled suspend lambdas call them. */
public final class ErrorReporter extends CoroutineUtils {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object awaitAll(Collection<?> deferreds, Continuation<?> continuation) {
        return AwaitKt.awaitAll((Collection) deferreds, (Continuation) continuation);
    }

    private ErrorReporter() {
    }
}
