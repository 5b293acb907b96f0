package unnamed;

import android.graphics.drawable.Drawable;

/** A set of default values: an image request's fallback and error drawables. */
public class DefaultsHolder {
    public Drawable fallback;
    public Drawable error;

    /** The request's own drawable, else its resource, else the default. */
    public static Drawable resolveDrawable(DataSource request, Drawable drawable, int resId, Drawable defaultDrawable) {
        if (drawable != null) return drawable;
        if (resId != 0 && request.context != null) return request.context.getDrawable(resId);
        return defaultDrawable;
    }

    public static boolean allowInexactSize(DataSource request) {
        return !request.exactPrecision;
    }
    public static final DefaultsEntry DEFAULT = new DefaultsEntry();
}
