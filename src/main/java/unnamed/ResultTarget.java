package unnamed;

/** Where a request's result is delivered. */
public interface ResultTarget {
    void deliver(StatusResult result);
}
