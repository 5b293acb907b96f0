/*
 * Draws the wrapped drawable across the full bounds, then fills everything outside the inherited
 * shape path with overlayColor; bounds changes are forwarded so the drawable covers the same
 * rectangle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Draws a drawable whole and covers what lies outside the rounded shape with overlayColor. */
public final class OverlayDrawable extends RoundedDrawable {
    public final Drawable drawable;
    public int overlayColor;

    public OverlayDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        drawable.setBounds(bounds);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawable.draw(canvas);
        Path outside = new Path(shape);
        // Inverse fill paints the region outside the path and leaves the shape's interior
        // uncovered.
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        Paint overlay = new Paint(paint);
        overlay.setColor(overlayColor);
        canvas.drawPath(outside, overlay);
    }
}
