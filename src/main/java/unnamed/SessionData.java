package unnamed;

/** A crash report's session; its one kind is {@link SessionRecord}. */
public abstract class SessionData {
}
