/*
 * Caches the lazily created default coroutine context at class initialization.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineContexts {
    public static final CoroutineContext DEFAULT_CONTEXT = (CoroutineContext) LazyContexts.defaultContext.getValue();
}
