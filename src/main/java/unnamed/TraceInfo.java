package unnamed;

import java.util.UUID;

/** The span stack a throwable was recorded in: span names and extras from the root, and the trace id. */
public final class TraceInfo {
    public final ItemList spanNames;
    public final ItemList extras;
    public final UUID traceId;

    public TraceInfo(ItemList spanNames, ItemList extras, UUID traceId) {
        this.spanNames = spanNames;
        this.extras = extras;
        this.traceId = traceId;
    }
}
