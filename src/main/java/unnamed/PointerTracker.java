package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gesture handler (react-native-gesture-handler): follows the pointer over its view and keeps the
 * last position, relative to the view and on screen, in pixels.
 */
public class PointerTracker {
    public final int tag;
    public int state;
    public int numberOfPointers;
    public boolean isInside;
    public float lastX;
    public float lastY;
    private float lastAbsoluteX;
    private float lastAbsoluteY;

    public PointerTracker(int tag) {
        this.tag = tag;
    }

    /** Takes the event's position and whether it lies within the view's bounds. */
    public void handle(View view, MotionEvent event) {
        numberOfPointers = event.getPointerCount();
        lastX = event.getX();
        lastY = event.getY();
        lastAbsoluteX = event.getRawX();
        lastAbsoluteY = event.getRawY();
        isInside = lastX >= 0 && lastY >= 0 && lastX < view.getWidth() && lastY < view.getHeight();
    }

    public float getLastAbsoluteX() {
        return lastAbsoluteX;
    }

    public float getLastAbsoluteY() {
        return lastAbsoluteY;
    }
}
