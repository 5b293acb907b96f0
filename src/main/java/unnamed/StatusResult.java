package unnamed;

/** A request's outcome as a status code; -3 is a request that produced no result. */
public final class StatusResult {
    public final int status;

    public StatusResult(int status) {
        this.status = status;
    }
}
