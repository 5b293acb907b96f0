/*
 * Abstract message base; its constructor always passes 0 to MessageBase.
 */
package unnamed;

public abstract class AbstractProtoMessage extends MessageBase implements MessageView {
  public static final int defaultTag = 0;

  protected AbstractProtoMessage() {
    super(0);
  }
}
