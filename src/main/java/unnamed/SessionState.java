package unnamed;

/** State of a replay session that its processing reads. */
public class SessionState {
}
