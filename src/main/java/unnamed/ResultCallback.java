/*
 * Callback contract covering four outcomes: a result, a success, an error with its Throwable, and
 * cancellation.
 */
package unnamed;

public interface ResultCallback {
    void onResult(Object result);

    void onSuccess(Object result);

    void onError(Throwable error);

    void onCancel();
}
