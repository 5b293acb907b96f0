package unnamed;

/** The session that SessionViews.sessionContent shows; none of its members is called here. */
public interface Session {
}
