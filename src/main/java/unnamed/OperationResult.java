package unnamed;

/** What a PendingOperation gives when applied. */
public interface OperationResult {
}
