package unnamed;

/**
 * A view's inset on some sides (bit 1 left, 2 top, 4 right, 8 bottom) while they animate: the
 * scale of the inset against its rest size and the animation's fraction.
 */
public final class InsetsBinding {
    public final int sides;
    public final AnimatedView animatedView;
    public float scale = 1f;
    public float fraction = 1f;

    public InsetsBinding(int sides, AnimatedView animatedView) {
        this.sides = sides;
        this.animatedView = animatedView;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
        if (animatedView.viewRef != null) {
            ((android.view.View) animatedView.viewRef.view).requestLayout();
        }
    }
}
