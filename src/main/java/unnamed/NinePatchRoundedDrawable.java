package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.NinePatchDrawable;

/** A nine-patch stretched over the bounds and clipped to a rounded shape. */
public final class NinePatchRoundedDrawable extends RoundedDrawable {
    public final NinePatchDrawable ninePatch;

    public NinePatchRoundedDrawable(NinePatchDrawable ninePatch) {
        this.ninePatch = ninePatch;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.clipPath(shape);
        ninePatch.setBounds(getBounds());
        ninePatch.draw(canvas);
    }
}
