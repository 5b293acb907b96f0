package unnamed;

/** SuspendState under another name of the compiled suspend lambdas. */
public final class SuspendMarker extends SuspendState {
    private SuspendMarker() {
    }
}
