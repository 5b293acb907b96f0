package unnamed;

/** What a PendingOperation may accept. */
public interface OperationInput {
}
