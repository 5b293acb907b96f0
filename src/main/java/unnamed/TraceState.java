package unnamed;

/** A thread's tracing state: the innermost open span, null when none is open. */
public final class TraceState {
    private static final ThreadLocal<TraceState> CURRENT = ThreadLocal.withInitial(TraceState::new);

    public TraceSpan top;

    public static TraceState current() {
        return CURRENT.get();
    }
}
