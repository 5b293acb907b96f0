/*
 * Supplies RoundedDrawable's content as a bitmap stretched over the bounds and clipped to the
 * shape, sizing itself by the bitmap scaled to the display density.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A bitmap drawn inside a rounded shape, with the paint of the drawable it replaces. */
public final class RoundedBitmapDrawable extends RoundedDrawable {
    public final Bitmap bitmap;
    private final Resources resources;

    public RoundedBitmapDrawable(Resources resources, Bitmap bitmap, Paint paint) {
        this.resources = resources;
        this.bitmap = bitmap;
        // The given paint's settings are copied into the drawable's own paint, which remains the
        // object that setAlpha and setColorFilter change.
        if (paint != null) {
            this.paint.set(paint);
        }
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.clipPath(shape);
        // A null source rect draws the whole bitmap, scaled to fill the bounds.
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Scales by display density over bitmap density; a 100-pixel bitmap at 160 dpi reports 200
        // on a 320 dpi display.
        return bitmap.getScaledWidth(resources.getDisplayMetrics());
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getScaledHeight(resources.getDisplayMetrics());
    }
}
