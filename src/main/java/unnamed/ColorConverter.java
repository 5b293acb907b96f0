package unnamed;

import android.graphics.Color;

/** Android colours as Compose colours. */
public final class ColorConverter {
    /** A colour from JS (an Android colour or an ARGB int) as a Compose colour; null for none. */
    public static ColorValue convert(Object color) {
        if (color instanceof Color) {
            return fromColor((Color) color);
        }
        return color instanceof Integer ? new ColorValue(ComposeColorPacking.packColor((Integer) color)) : null;
    }

    public static ColorValue fromColor(Color color) {
        return new ColorValue(ComposeColorPacking.packColor(color.toArgb()));
    }
}
