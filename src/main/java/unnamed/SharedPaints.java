package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

/** A Rect and a Paint that text spans reuse on the main thread instead of allocating per draw. */
public final class SharedPaints {
    public static final Rect rect = new Rect();
    public static final Paint paint = new Paint();
}
