package unnamed;

/** A request to a target. */
public class RequestBase {
    public final RequestTarget target;

    public RequestBase(RequestTarget target) {
        this.target = target;
    }
}
