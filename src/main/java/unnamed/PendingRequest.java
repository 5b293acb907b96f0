package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A pending request, by kind: a record descriptor's deferred entry, or a wait a caller's continuation parks on. */
public class PendingRequest {
    public final int kind;

    /** True while a caller waits on this request; the waiting caller's continuation. */
    public final MutableStateFlow<Boolean> waiting = StateFlowKt.MutableStateFlow(false);
    public Object continuation;

    public PendingRequest(int kind) {
        this.kind = kind;
    }
}
