package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A pending request, by kind: a record descriptor's deferred entry, or a wait a caller's continuation parks on. */
public class PendingRequest {
    public final int kind;
    /** A message the user sends (TaggedHolder.sendMessage): its text and request id. */
    public String text;
    public String id;

    /**
     * True while a caller waits on this request; the waiting caller's continuation, resumed or
     * cancelled by its holder (VariantHolder).
     */
    public final MutableStateFlow<Boolean> waiting = StateFlowKt.MutableStateFlow(false);
    @SuppressWarnings("rawtypes")
    public kotlinx.coroutines.CancellableContinuation continuation;

    public PendingRequest(int kind) {
        this.kind = kind;
    }
}
