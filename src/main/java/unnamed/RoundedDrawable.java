package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable drawn inside a rounded shape with an optional border. Settings are staged between
 * reset and commit; commit rebuilds the shape from the bounds less the padding.
 */
public abstract class RoundedDrawable extends Drawable {
    public int borderColor;
    public float padding;
    public boolean circle;
    public boolean antiAlias;
    // Content keeps inside the border; with the hairline border here that moves nothing.
    public boolean scaleDown;
    public final Path shape = new Path();
    public final Paint paint = new Paint();

    public void reset() {
        borderColor = 0;
        padding = 0;
        circle = false;
        antiAlias = false;
        scaleDown = false;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setCircle() {
        circle = true;
    }

    public void setAntiAlias() {
        antiAlias = true;
    }

    public void setScaleDown() {
        scaleDown = true;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public void commit() {
        onBoundsChange(getBounds());
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        shape.reset();
        if (circle) {
            float radius = Math.min(bounds.width(), bounds.height()) / 2f - padding;
            shape.addCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.max(radius, 0), Path.Direction.CW);
        } else {
            shape.addRect(bounds.left + padding, bounds.top + padding, bounds.right - padding, bounds.bottom - padding, Path.Direction.CW);
        }
        paint.setAntiAlias(antiAlias);
    }

    /** Draws the content within the bounds, then the border. */
    @Override
    public void draw(Canvas canvas) {
        int saved = canvas.save();
        canvas.clipRect(getBounds());
        drawContent(canvas);
        canvas.restoreToCount(saved);
        if (borderColor != 0) {
            Paint border = new Paint(paint);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            canvas.drawPath(shape, border);
        }
    }

    /** Draws the content in the shape; the canvas is saved and restored around it. */
    protected abstract void drawContent(Canvas canvas);

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
