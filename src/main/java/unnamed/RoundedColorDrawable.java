package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** A colour filling a rounded shape. */
public final class RoundedColorDrawable extends RoundedDrawable {
    public final int color;

    public RoundedColorDrawable(int color) {
        this.color = color;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.clipPath(shape);
        // Drawn with the drawable's paint, so its alpha and colour filter apply.
        Paint fill = new Paint(paint);
        fill.setColor(color);
        fill.setAlpha(Color.alpha(color) * paint.getAlpha() / 255);
        canvas.drawPaint(fill);
    }
}
