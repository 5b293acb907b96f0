/*
 * Receives a list of records on success, an integer code on error, or a bare failure.
 */
package unnamed;

import java.util.List;

public interface RecordsCallback {
    void onComplete(List records);

    void onError(int errorCode);

    void onFailure();
}
