/*
 * Checks how drawables are wrapped for rounding and overlays under Robolectric. A bitmap drawable
 * becomes a RoundedBitmapDrawable whose circular shape sits inside the inset, and a colour
 * drawable nested in delegating holders is replaced at the innermost holder and drawn to real
 * pixels. Overlay wrapping happens only for type 1 params, and a drawable of another kind is
 * returned unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DrawableWrappingTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();
    private final RoundingParams rounding = new RoundingParams(2, Color.RED, 3f, 0);

    @Test
    public void bitmapIsRoundedToACircleInsideThePadding() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        RoundedBitmapDrawable rounded = (RoundedBitmapDrawable) DrawableWrappingUtils.wrapWithRounding(
                new BitmapDrawable(resources, bitmap), rounding, resources);

        assertSame(bitmap, rounded.bitmap);
        assertEquals(Color.RED, rounded.borderColor);
        rounded.setBounds(0, 0, 10, 10);
        RectF shape = new RectF();
        rounded.shape.computeBounds(shape, true);
        // Bounds 10x10 give a shape from 3 to 7 on each axis: an inset of 3 per side and a circle
        // 4 wide.
        assertEquals(new RectF(3, 3, 7, 7), shape);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundingReachesTheInnermostHolder() {
        DelegatingDrawable inner = new DelegatingDrawable(new ColorDrawable(Color.BLUE));
        DelegatingDrawable outer = new DelegatingDrawable(inner);

        // The outer holder itself is returned; the rounded drawable replaces the colour inside the
        // innermost holder.
        assertSame(outer, DrawableWrappingUtils.wrapWithRounding(outer, rounding, resources));
        assertEquals(Color.BLUE, ((RoundedColorDrawable) inner.getDrawable()).color);

        // The colour is drawn inside the circle, and faded when the drawable is.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        inner.setBounds(0, 0, 10, 10);
        inner.draw(new Canvas(bitmap));
        // The centre pixel lies inside the circle.
        assertEquals(Color.BLUE, bitmap.getPixel(5, 5));
        bitmap.eraseColor(Color.TRANSPARENT);
        inner.setAlpha(0);
        inner.draw(new Canvas(bitmap));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 5));
    }

    @Test
    public void overlayOnlyForTypeOneAndUnknownDrawablesStay() {
        ColorDrawable color = new ColorDrawable(Color.BLUE);
        OverlayDrawable overlay = (OverlayDrawable) DrawableWrappingUtils.wrapWithOverlay(color, new RoundingParams(1, 0, 0, Color.WHITE));
        assertSame(color, overlay.drawable);
        assertEquals(Color.WHITE, overlay.overlayColor);
        assertTrue(overlay.circle);

        // These params have type 2, so no overlay is added and the same drawable comes back.
        assertSame(color, DrawableWrappingUtils.wrapWithOverlay(color, rounding));
        GradientDrawable gradient = new GradientDrawable();
        // A gradient is neither a bitmap nor a colour drawable, so rounding leaves it as it is.
        assertSame(gradient, DrawableWrappingUtils.roundDrawable(gradient, rounding, resources));
    }
}
