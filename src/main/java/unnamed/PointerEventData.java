/*
 * Captures a gesture handler's last relative and absolute pointer position when built, and writes
 * it into an event map after the base data. Both constructors copy the same four values and differ
 * only in handler type and the kind they record. putData writes the same keys for either kind.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;

public final class PointerEventData extends EventDataBuilder {

    public final float x;

    public final float y;
    public final float absoluteX;
    public final float absoluteY;
    public final int kind;

    public PointerEventData(PointerGestureHandler handler) {
        super(handler);
        this.kind = 0;
        // The coordinates are copied as primitives here, so later handler movement does not change
        // an event already built.
        this.x = handler.lastX;
        this.y = handler.lastY;
        this.absoluteX = handler.getLastAbsoluteX();
        this.absoluteY = handler.getLastAbsoluteY();
    }

    @Override
    public final void putData(WritableMap writableMap) {
        float x = this.x;
        float y = this.y;
        float absoluteX = this.absoluteX;
        float absoluteY = this.absoluteY;
        switch (this.kind) {
            case 0:
                super.putData(writableMap);
                // Each coordinate is converted by PixelUtils.toDip and stored as a double under
                // its own key.
                writableMap.putDouble("x", PixelUtils.toDip(x));
                writableMap.putDouble("y", PixelUtils.toDip(y));
                writableMap.putDouble("absoluteX", PixelUtils.toDip(absoluteX));
                writableMap.putDouble("absoluteY", PixelUtils.toDip(absoluteY));
                break;
            default:
                super.putData(writableMap);
                writableMap.putDouble("x", PixelUtils.toDip(x));
                writableMap.putDouble("y", PixelUtils.toDip(y));
                writableMap.putDouble("absoluteX", PixelUtils.toDip(absoluteX));
                writableMap.putDouble("absoluteY", PixelUtils.toDip(absoluteY));
                break;
        }
    }

    public PointerEventData(MotionGestureHandler handler) {
        super(handler);
        this.kind = 1;
        this.x = handler.lastX;
        this.y = handler.lastY;
        this.absoluteX = handler.getLastAbsoluteX();
        this.absoluteY = handler.getLastAbsoluteY();
    }
}
