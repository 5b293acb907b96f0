package unnamed;

import android.content.res.Resources;

/** Pixel to density-independent pixel conversion (React Native's PixelUtil). */
public final class PixelUtils {
    private PixelUtils() {
    }

    public static float toDip(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
