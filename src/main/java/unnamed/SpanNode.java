package unnamed;

import java.util.UUID;

/** A span in a thread's span stack: its name, the span it runs in and its trace's root id. */
public class SpanNode implements TraceSpan {
    public final String name;
    public final TraceSpan parent;
    public final UUID traceId;
    public final Object extra;

    public SpanNode(String name, TraceSpan parent, UUID traceId, Object extra) {
        this.name = name;
        this.parent = parent;
        this.traceId = traceId;
        this.extra = extra;
    }

    @Override
    public Object getExtra() {
        return extra;
    }
}
