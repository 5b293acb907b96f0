/*
 * Adds a Drawable getter on top of what ResourceHolder exposes.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableProvider extends ResourceHolder {
    Drawable getDrawable();
}
