package unnamed;

/** A request for data that arrives later, possibly in steps. */
public interface DataRequest {
    boolean hasResult();

    /** Drops the result and stops telling subscribers; a request not yet finished is cancelled. */
    void close();

    void subscribe(RequestSubscriber subscriber);
}
