/*
 * An IOException that carries only a message string and no cause.
 */
package unnamed;

import java.io.IOException;

public class ConnectionException extends IOException {
  public ConnectionException(String msg) {
    super(msg);
  }
}
