/*
 * Callers run check() before touching Font.Builder; below SDK 29 it throws instead of returning.
 */
package unnamed;

import android.os.Build;

/** android.graphics.fonts.Font.Builder exists from API 29 on. */
public final class FontBuilderSupport {
    public static void check() {
        if (Build.VERSION.SDK_INT < 29) {
            throw new UnsupportedOperationException("Font.Builder needs API 29");
        }
    }
}
