package unnamed;

import androidx.core.graphics.Insets;

/** The insets an animation moves between (AndroidX WindowInsetsAnimationCompat.BoundsCompat). */
public final class InsetsBounds {
    public final Insets lower;
    public final Insets upper;

    public InsetsBounds(Insets lower, Insets upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
