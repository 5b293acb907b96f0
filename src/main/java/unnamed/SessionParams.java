package unnamed;

/** An argument of SessionViews.sessionContent; none of its members is called here. */
public interface SessionParams {
}
