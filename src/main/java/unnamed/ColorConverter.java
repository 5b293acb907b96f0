package unnamed;

import android.graphics.Color;

/** Android colours as Compose colours. */
public final class ColorConverter {
    public static ColorValue fromColor(Color color) {
        return new ColorValue(ColorUtils2.packColor(color.toArgb()));
    }
}
