/*
 * Adds nothing to RequestBase and only passes the target to its constructor.
 */
package unnamed;

public final class RequestWrapper extends RequestBase {
    public RequestWrapper(RequestTarget target) {
        super(target);
    }
}
