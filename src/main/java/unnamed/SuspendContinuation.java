package unnamed;

public final class SuspendContinuation extends ContinuationFrame {
  public int label;

  public Object state;

  public DecodeStatus pipeline;

  public final ImageRequestHolder from;

  public Object result;

  public SuspendContinuation(ImageRequestHolder imageRequestHolder, ContinuationFrame continuationFrame) {
    super(continuationFrame);
    this.from = imageRequestHolder;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets the sign bit of label, marking this frame as resumed for execute to pick up.
    this.label |= Integer.MIN_VALUE;
    return this.from.execute(this);
  }
}
