package unnamed;

import com.facebook.react.bridge.WritableMap;

public final class PointerEventPayload extends GestureEventData {
  public final boolean pointerInside;
  public final float x;
  public final float y;
  public final float absoluteX;
  public final float absoluteY;

  /**
   * Copies the tracker's values now; later changes to the tracker are not reflected.
   */
  public PointerEventPayload(PointerTracker pointerEvent) {
    super(pointerEvent);
    this.pointerInside = pointerEvent.isInside;
    this.x = pointerEvent.lastX;
    this.y = pointerEvent.lastY;
    this.absoluteX = pointerEvent.getAbsoluteX();
    this.absoluteY = pointerEvent.getAbsoluteY();
  }

  @Override
  public final void populateMap(WritableMap writableMap) {
    super.populateMap(writableMap);
    writableMap.putBoolean("pointerInside", this.pointerInside);
    // Coordinates are kept in pixels and converted to dip only when written to the map.
    writableMap.putDouble("x", PixelConversion.toDip(this.x));
    writableMap.putDouble("y", PixelConversion.toDip(this.y));
    writableMap.putDouble("absoluteX", PixelConversion.toDip(this.absoluteX));
    writableMap.putDouble("absoluteY", PixelConversion.toDip(this.absoluteY));
  }
}
