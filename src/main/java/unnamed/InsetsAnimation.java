/*
 * Wraps a platform WindowInsetsAnimation in an Impl that the inset callbacks read. Impl forwards
 * each query to the platform object at call time, so every read reflects the animation as it runs.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

/** A window-insets animation (AndroidX WindowInsetsAnimationCompat) over the platform's. */
public final class InsetsAnimation {
    public final Impl impl;

    public InsetsAnimation(WindowInsetsAnimation animation) {
        impl = new Impl(animation);
    }

    public static final class Impl {
        private final WindowInsetsAnimation animation;

        Impl(WindowInsetsAnimation animation) {
            this.animation = animation;
        }

        /** The inset types that animate (8: IME). */
        public int typeMask() {
            return animation.getTypeMask();
        }

        /**
         * The animation's progress after its interpolator is applied, as the platform reports it.
         */
        public float interpolatedFraction() {
            return animation.getInterpolatedFraction();
        }
    }
}
