/*
 * Adds nothing to ViewCommandBase and only passes the target to its constructor.
 */
package unnamed;

public final class ResponseWrapper extends ViewCommandBase {
    public ResponseWrapper(ViewCommandTarget target) {
        super(target);
    }
}
