/*
 * Event that carries a detail message, built on ParcelWriter with EventType.CheckError and the
 * fixed value 17.
 */
package unnamed;

public final class CheckErrorEvent extends ParcelWriter {
  public final String detail;

  public CheckErrorEvent(String message) {
    super(EventType.CheckError, 17);
    this.detail = message;
  }
}
