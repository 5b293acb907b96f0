/*
 * Snapshots a PointerTracker's inside flag and its last relative and absolute coordinates when
 * built. It later writes them into a React Native event map after the base fields. Each coordinate
 * is converted with PixelUtils.toDip on write.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;

public final class PointerEventPayload extends EventDataBuilder {
  public final boolean pointerInside;
  public final float x;
  public final float y;
  public final float absoluteX;
  public final float absoluteY;

  public PointerEventPayload(PointerTracker pointerEvent) {
    super(pointerEvent);
    this.pointerInside = pointerEvent.isInside;
    this.x = pointerEvent.lastX;
    this.y = pointerEvent.lastY;
    this.absoluteX = pointerEvent.getLastAbsoluteX();
    this.absoluteY = pointerEvent.getLastAbsoluteY();
  }

  @Override
  public final void putData(WritableMap writableMap) {
    super.putData(writableMap);
    writableMap.putBoolean("pointerInside", this.pointerInside);
    // The fields keep the raw tracker values; conversion happens only here, once per write.
    writableMap.putDouble("x", PixelUtils.toDip(this.x));
    writableMap.putDouble("y", PixelUtils.toDip(this.y));
    writableMap.putDouble("absoluteX", PixelUtils.toDip(this.absoluteX));
    writableMap.putDouble("absoluteY", PixelUtils.toDip(this.absoluteY));
  }
}
