package unnamed;

import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

/** Platform icons to AndroidX ones. */
public final class IconConverter {
    /** Null for a null icon. */
    public static IconCompat fromIcon(Icon icon) {
        return icon == null ? null : IconCompat.createFromIcon(icon);
    }

    private IconConverter() {
    }
}
