package unnamed;

/** How a throwable got its trace; ThrowableTracer uses 9 for one taken over from a cause. */
public final class PropagationResult {
    public final int code;

    public PropagationResult(int code) {
        this.code = code;
    }
}
