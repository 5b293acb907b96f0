package unnamed;

/** The context that a Resumable keeps in its frame (ResumableCall.context) across a suspension. */
public interface ExecutionContext {
}
