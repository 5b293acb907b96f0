package unnamed;

/** Event type visited by EventVisitor. */
public interface HandleEvent {
}
