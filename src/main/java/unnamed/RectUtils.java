/*
 * Delegates intersection tests to Android's static Rect.intersects, which changes neither
 * rectangle.
 */
package unnamed;

import android.graphics.Rect;

/** Rect helpers. */
public final class RectUtils {
    private RectUtils() {
    }

    public static boolean intersects(Rect a, Rect b) {
        return Rect.intersects(a, b);
    }
}
