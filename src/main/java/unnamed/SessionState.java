package unnamed;

/** State of a replay session that its processing reads; for Firebase Sessions, the stored session. */
public class SessionState {
    public final Object session;
    public final Long backgroundTime;
    public final Object processDataMap;
    /** As a session's update state (VariantHolder.updateState): its lock, slots and last snapshot. */
    public final Object lock = new StateLock();
    public Object current;
    public Object previous;
    public SnapshotChange lastSnapshot;

    public SessionState() {
        this(null, null, null);
    }

    public SessionState(Object session, Long backgroundTime, Object processDataMap) {
        this.session = session;
        this.backgroundTime = backgroundTime;
        this.processDataMap = processDataMap;
    }
}
