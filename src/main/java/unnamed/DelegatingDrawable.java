/*
 * Draws through the drawable it holds, passing drawing, intrinsic size, alpha, color filter and
 * opacity on to it, and keeps that drawable's bounds equal to its own both when the bounds change
 * and when a new drawable is set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A drawable that draws the one it holds, in its own bounds. */
public class DelegatingDrawable extends Drawable implements DrawableHolder {
    private Drawable drawable;

    public DelegatingDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public Drawable setDrawable(Drawable drawable) {
        Drawable previous = this.drawable;
        this.drawable = drawable;
        // The new drawable must be non-null; it takes the current bounds now, since onBoundsChange
        // runs only when this drawable's own bounds change, and invalidateSelf then asks for a
        // redraw with it.
        drawable.setBounds(getBounds());
        invalidateSelf();
        return previous;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Keeps the held drawable's bounds in step with these, so draw can hand it the canvas
        // unchanged.
        drawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }
}
