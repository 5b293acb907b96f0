/*
 * A draw callback. When invoked with a drawing scope, it first draws the scope's existing content
 * and then paints the stored brush over it as a rectangle. The constructor values choose one of
 * three cases. If clip is set, the draw is unclipped. If the high half of offset is below
 * clipThreshold, the draw is clipped to an inset rectangle. Otherwise the draw uses an adjusted
 * value together with the stored topLeft, size and colorFilter.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BrushDrawAction implements Function1 {
    public final boolean clip;
    public final long offset;
    public final float clipThreshold;
    public final PaintBrush brush;
    public final StrokeSpec colorFilter;

    public final float inset;
    public final long topLeft;

    public final long size;

    public BrushDrawAction(boolean clip, PaintBrush brush, long offset, float clipThreshold, float inset, long topLeft, long size, StrokeSpec colorFilter) {
        this.clip = clip;
        this.brush = brush;
        this.offset = offset;
        this.clipThreshold = clipThreshold;
        this.inset = inset;
        this.topLeft = topLeft;
        this.size = size;
        this.colorFilter = colorFilter;
    }

    @Override
    public final Object invoke(Object obj) {
        long d;
        // The same argument is cast to DrawingScope below, so it must implement both types.
        ContentDrawer drawer = (ContentDrawer) obj;
        drawer.drawContent();
        boolean z = this.clip;
        DrawingScope scope = (DrawingScope) drawer;
        PaintBrush paintBrush = this.brush;
        long j = this.offset;
        if (z) {
            DrawingScope.drawBrushRect(scope, paintBrush, 0L, 0L, j, 0.0f, null, null, 0, 246);
        } else {
            float f = this.clipThreshold;
            // The high 32 bits of offset are read as a float. For example, a high half of 10.0f
            // with a threshold of 12.0f takes the clipped branch.
            if (Float.intBitsToFloat((int) (j >> 32)) < f) {
                long j2 = scope.getSize_NH_jbRc();
                // The scope size is unpacked the same way. The high half, less inset, gives the
                // clip's right edge, and the low half, less inset, gives its bottom. For example,
                // a 100 by 50 size with inset 4 clips to 4,4 through 96,46.
                float intBitsToFloat = Float.intBitsToFloat((int) (j2 >> 32)) - this.inset;
                float intBitsToFloat2 = Float.intBitsToFloat((int) (j2 & 4294967295L)) - this.inset;
                DrawingContext context = scope.drawingContext();
                long size_NH_jbRc = context.getSize_NH_jbRc();
                context.getCanvas().save();
                // The size read before save() is passed to restoreTransform in the finally block,
                // so that call runs even if the clip or the draw throws.
                try {
                    context.transform().clipRect_N_I0leg(this.inset, this.inset, intBitsToFloat, intBitsToFloat2, 0);
                    DrawingScope.drawBrushRect(scope, paintBrush, 0L, 0L, j, 0.0f, null, null, 0, 246);
                } finally {
                    InlineHelpers.restoreTransform(context, size_NH_jbRc);
                }
            } else {
                // Only this branch passes topLeft, size and colorFilter. It also draws with
                // SizeMath.adjust of the threshold and offset instead of offset itself.
                d = SizeMath.adjust(f, j);
                DrawingScope.drawBrushRect(scope, paintBrush, this.topLeft, this.size, d, 0.0f, this.colorFilter, null, 0, 208);
            }
        }
        return Unit.INSTANCE;
    }
}
