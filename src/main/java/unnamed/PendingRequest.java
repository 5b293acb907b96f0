package unnamed;

/** A deferred entry of a record descriptor, by kind. */
public class PendingRequest {
    public final int kind;

    public PendingRequest(int kind) {
        this.kind = kind;
    }
}
