package unnamed;

/** A deferred entry of a legacy record descriptor. */
public final class IndexedFactory extends PendingRequest {
    public IndexedFactory(int kind) {
        super(kind);
    }
}
