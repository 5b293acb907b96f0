/*
 * Callback taking a serializable value plus one untyped object.
 */
package unnamed;

import java.io.Serializable;

public interface EventSink {
    void handle(Serializable serializable, Object obj);
}
