package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** State of a replay session that its processing reads; for Firebase Sessions, the stored session. */
public class SessionState {
    public final Object session;
    public final Long backgroundTime;
    public final Object processDataMap;
    /** As a session's update state (VariantHolder.updateState): its lock, slots and last snapshot. */
    public final Object lock = new StateLock();
    public Object previous;
    public SnapshotChange lastSnapshot;

    /** The session's current state, as the jobs that keep it in sync share it. */
    public final MutableStateFlow<Object> current = StateFlowKt.MutableStateFlow(null);

    public SessionState() {
        this(null, null, null);
    }

    public SessionState(Object session, Long backgroundTime, Object processDataMap) {
        this.session = session;
        this.backgroundTime = backgroundTime;
        this.processDataMap = processDataMap;
    }
}
