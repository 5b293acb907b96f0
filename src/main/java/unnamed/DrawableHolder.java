package unnamed;

import android.graphics.drawable.Drawable;

/** Holds one drawable that can be swapped. */
public interface DrawableHolder {
    Drawable getDrawable();

    /** Returns the drawable held before. */
    Drawable setDrawable(Drawable drawable);
}
