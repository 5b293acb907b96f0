package unnamed;

import android.graphics.drawable.Drawable;

/** Wraps a drawable together with the caller's CustomParams. */
public final class CustomWrapperDrawable extends DelegatingDrawable {
    public final CustomParams params;

    public CustomWrapperDrawable(Drawable drawable, CustomParams params) {
        super(drawable);
        this.params = params;
    }
}
