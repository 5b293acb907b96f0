package unnamed;

/** A content argument of the composables that LayoutInvoker, ComposableInvoker and DeferredRenderer call again; none of its members is called here. */
public interface ContentLambda {
}
