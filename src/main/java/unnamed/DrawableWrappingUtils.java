/*
 * Wraps drawables according to rounding or custom parameters. wrapWithRounding acts only for
 * rounding type 2 and replaces the drawable with a rounded copy; for a DelegatingDrawable chain it
 * replaces the one held by the innermost holder. wrapWithOverlay acts only for type 1 and puts an
 * OverlayDrawable around the drawable, and wrapWithCustom wraps it in a CustomWrapperDrawable.
 * roundDrawable picks the rounded class by the drawable's type, and applyRoundingParams copies the
 * params onto it. Each entry point calls Tracer.trace on entry and again before returning.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

public abstract class DrawableWrappingUtils {
    /**
     * Colour 0 makes this fully transparent; the one shared instance fills a holder while its
     * drawable is being rounded.
     */
    public static final ColorDrawable TRANSPARENT = new ColorDrawable(0);

    public static Drawable roundDrawable(Drawable drawable, RoundingParams roundingParams, Resources resources) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            Paint paint = bitmapDrawable.getPaint();
            // Null params fail here with a NullPointerException before the bitmap wrapper is
            // built.
            roundingParams.getClass();
            RoundedBitmapDrawable roundedBitmapDrawable = new RoundedBitmapDrawable(resources, bitmap, paint);
            applyRoundingParams(roundedBitmapDrawable, roundingParams);
            return roundedBitmapDrawable;
        }
        if (!(drawable instanceof NinePatchDrawable)) {
            if (!(drawable instanceof ColorDrawable)) {
                // Drawables of any other type are returned unrounded.
                FormattedLog.warn("WrappingUtils", "Don't know how to round that drawable: %s", drawable);
                return drawable;
            }
            RoundedColorDrawable roundedColorDrawable = new RoundedColorDrawable(((ColorDrawable) drawable).getColor());
            applyRoundingParams(roundedColorDrawable, roundingParams);
            return roundedColorDrawable;
        }
        NinePatchRoundedDrawable ninePatchRoundedDrawable = new NinePatchRoundedDrawable((NinePatchDrawable) drawable);
        applyRoundingParams(ninePatchRoundedDrawable, roundingParams);
        return ninePatchRoundedDrawable;
    }

    public static void applyRoundingParams(RoundedDrawable roundedDrawable, RoundingParams roundingParams) {
        roundingParams.getClass();
        roundedDrawable.reset();
        // Only borderColor and padding come from the params; circle, anti-alias and scale-down are
        // set every time.
        roundedDrawable.setBorderColor(roundingParams.borderColor);
        roundedDrawable.setCircle();
        roundedDrawable.setAntiAlias();
        roundedDrawable.setScaleDown();
        roundedDrawable.setPadding(roundingParams.padding);
        roundedDrawable.commit();
    }

    public static Drawable wrapWithRounding(Drawable drawable, RoundingParams roundingParams, Resources resources) {
        try {
            Tracer.trace();
            // A null drawable or params, or any type other than 2, returns the input unchanged, so
            // null stays null.
            if (drawable == null || roundingParams == null || roundingParams.type != 2) {
                return drawable;
            }
            if (!(drawable instanceof DelegatingDrawable)) {
                return roundDrawable(drawable, roundingParams, resources);
            }
            // Walk down to the innermost holder and round the drawable it holds.
            DrawableHolder drawableHolder = (DelegatingDrawable) drawable;
            while (true) {
                Drawable drawable2 = drawableHolder.getDrawable();
                // Stops at a holder that returns itself, which avoids an endless loop, or at one
                // whose content is not a holder. For A holding B holding a bitmap C, the loop ends
                // at B and C is rounded.
                if (drawable2 == drawableHolder || !(drawable2 instanceof DrawableHolder)) {
                    break;
                }
                drawableHolder = (DrawableHolder) drawable2;
            }
            // The drawable returned by setDrawable is what gets rounded, and the holder shows the
            // transparent placeholder until the rounded result is set back.
            Drawable drawable3 = drawableHolder.setDrawable(TRANSPARENT);
            Drawable roundDrawable = roundDrawable(drawable3, roundingParams, resources);
            drawableHolder.setDrawable(roundDrawable);
            // The outer drawable is returned; only its innermost content changed.
            return drawable;
        } finally {
            Tracer.trace();
        }
    }

    public static Drawable wrapWithOverlay(Drawable drawable, RoundingParams roundingParams) {
        try {
            Tracer.trace();
            if (drawable == null || roundingParams == null || roundingParams.type != 1) {
                return drawable;
            }
            OverlayDrawable overlayDrawable = new OverlayDrawable(drawable);
            applyRoundingParams(overlayDrawable, roundingParams);
            overlayDrawable.overlayColor = roundingParams.overlayColor;
            overlayDrawable.invalidateSelf();
            return overlayDrawable;
        } finally {
            Tracer.trace();
        }
    }

    public static Drawable wrapWithCustom(Drawable drawable, CustomParams customParams) {
        Tracer.trace();
        if (drawable == null || customParams == null) {
            Tracer.trace();
            return drawable;
        }
        CustomWrapperDrawable customWrapperDrawable = new CustomWrapperDrawable(drawable, customParams);
        Tracer.trace();
        return customWrapperDrawable;
    }
}
