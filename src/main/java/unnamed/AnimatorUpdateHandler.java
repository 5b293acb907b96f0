/*
 * One animator listener whose kind, fixed at construction, picks what each animated frame changes
 * on the stored target: a bottom sheet's shape elevation, a scrim alpha, the alpha of two
 * highlight paints, the navigation bar color, a drawable redraw, or a text view's scale. The
 * target must have the type its kind expects, and the animator must produce the matching value
 * type (Float or Integer). Otherwise the casts throw ClassCastException on the first frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                float elevation = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) obj;
                // Without a shape drawable the frame is dropped, so the elevation animation has no
                // visible effect.
                if (bottomSheetBehavior.materialShapeDrawable != null) {
                    bottomSheetBehavior.materialShapeDrawable.setElevation(elevation);
                    return;
                }
                return;
            case 1:
                Object animatedValue = valueAnimator.getAnimatedValue();
                ScrimLayout scrimLayout = (ScrimLayout) obj;
                scrimLayout.setScrimAlpha(((Integer) animatedValue).intValue());
                return;
            case 2:
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                float fraction = ((Float) animatedValue2).floatValue();
                FadingHighlight highlight = (FadingHighlight) obj;
                // The animated fraction, expected in 0..1, becomes an alpha in 0..255 by
                // truncation; for example, 0.5 gives 127.5, which casts to 127.
                float scaled = (float) 255;
                scaled = fraction * scaled;
                int alpha = (int) scaled;
                highlight.firstPaint.setAlpha(alpha);
                highlight.secondPaint.setAlpha(alpha);
                // Both paints share one alpha, and the invalidate makes the host view redraw with
                // it.
                highlight.hostView.invalidate();
                return;
            case 3:
                ((SystemBarController) obj).window.setNavigationBarColor((Integer) valueAnimator.getAnimatedValue());
                return;
            case 4:
                ((AnimatedDrawable) obj).invalidateSelf();
                return;
            // Any kind other than 0 to 4 scales a TextView evenly on both axes.
            default:
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                TextView textView = (TextView) obj;
                textView.setScaleX(scale);
                textView.setScaleY(scale);
                return;
        }
    }
}
