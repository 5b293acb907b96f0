package unnamed;

/** SuspendState under another name of the compiled suspend lambdas. */
public final class CoroutineMarker extends SuspendState {
    private CoroutineMarker() {
    }
}
