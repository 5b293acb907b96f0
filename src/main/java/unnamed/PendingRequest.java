package unnamed;

/** A deferred entry of a record descriptor, by kind. */
public class PendingRequest {
    public final int kind;
    /** A request that waits: its coroutine, resumed or cancelled by its holder (VariantHolder). */
    public kotlinx.coroutines.CancellableContinuation<kotlin.Unit> continuation;
    /** A message the user sends (TaggedHolder.sendMessage): its text and request id. */
    public String text;
    public String id;

    public PendingRequest(int kind) {
        this.kind = kind;
    }
}
