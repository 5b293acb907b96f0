package unnamed;

import kotlin.jvm.functions.Function3;

/** A content argument of the composables that LayoutInvoker, ComposableInvoker and DeferredRenderer call again; a composable lambda taking a scope. */
public interface ContentLambda extends Function3 {
}
