package unnamed;

import android.graphics.Canvas;

/** A colour filling a rounded shape. */
public final class RoundedColorDrawable extends RoundedDrawable {
    public final int color;

    public RoundedColorDrawable(int color) {
        this.color = color;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.clipPath(shape);
        canvas.drawColor(color);
    }
}
