package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/** kotlinx's GlobalScope under the name the compiled suspend lambdas use. */
public final class GlobalJobScope {
    public static final CoroutineScope INSTANCE = GlobalScope.INSTANCE;

    private GlobalJobScope() {
    }
}
