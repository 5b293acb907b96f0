// Stand-in for AndroidX Core's IconCompat: wraps a platform Icon (API 23+) and hands it back.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;

public class IconCompat {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    private final Icon icon;

    private IconCompat(Icon icon) {
        this.icon = icon;
    }

    public static IconCompat createFromIcon(Icon icon) {
        if (icon == null) throw new NullPointerException("icon");
        return new IconCompat(icon);
    }

    /** The platform icon; the context is only needed for icons this wrapper doesn't hold. */
    public Icon toIcon(Context context) {
        return icon;
    }
}
