package unnamed;

/** State of a replay session that its processing reads; for Firebase Sessions, the stored session. */
public class SessionState {
    public final Object session;
    public final Long backgroundTime;
    public final Object processDataMap;

    public SessionState() {
        this(null, null, null);
    }

    public SessionState(Object session, Long backgroundTime, Object processDataMap) {
        this.session = session;
        this.backgroundTime = backgroundTime;
        this.processDataMap = processDataMap;
    }
}
