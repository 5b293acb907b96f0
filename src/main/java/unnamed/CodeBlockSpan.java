/*
 * Styles a span as a code block. Text is measured and drawn in monospace at 87% of the current
 * size. The style supplies a fixed leading margin. The margin callback fills a band from the
 * margin position to the canvas edge, using the paint's color with alpha set to 25.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

public final class CodeBlockSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    /**
     * Both fields refer to the shared SharedPaints objects, so every instance uses the same rect
     * and paint. Each draw overwrites their style, color and bounds before use.
     */
    public final Rect bounds = SharedPaints.rect;
    public final Paint backgroundPaint = SharedPaints.paint;
    public final CodeStyle style;

    public CodeBlockSpan(CodeStyle codeStyle) {
        this.style = codeStyle;
    }

    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        int width;
        int width2;
        Paint.Style style = Paint.Style.FILL;
        Paint paint2 = this.backgroundPaint;
        paint2.setStyle(style);
        this.style.getClass();
        paint2.setColor(ColorMath.setAlphaComponent(paint.getColor(), 25));
        // A positive direction fills from x to the canvas width. Any other direction fills from x
        // minus the canvas width up to x. For example, x of 16 on a 400-wide canvas gives 16 to
        // 400, or -384 to 16.
        if (i2 > 0) {
            width = canvas.getWidth();
            width2 = i;
        } else {
            int i8 = i;
            width = i;
            width2 = i8 - canvas.getWidth();
        }
        Rect rect = this.bounds;
        // The band runs from the line's top to its bottom; the baseline argument is not used.
        rect.set(width2, i3, width, i5);
        canvas.drawRect(rect, paint2);
    }

    @Override
    public final int getLeadingMargin(boolean z) {
        return this.style.margin;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        this.style.getClass();
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setTextSize(textPaint.getTextSize() * 0.87f);
    }

    /**
     * Measuring applies the same typeface and size change as drawing, so the measured widths match
     * the drawn text.
     */
    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        this.style.getClass();
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setTextSize(textPaint.getTextSize() * 0.87f);
    }
}
