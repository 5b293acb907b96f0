/*
 * Declares an operation that reports readiness, filters inputs, applies to give a result, and can
 * be cancelled.
 */
package unnamed;

public interface PendingOperation {
    OperationResult apply();

    boolean isReady();

    boolean accepts(OperationInput input);

    void cancel();
}
