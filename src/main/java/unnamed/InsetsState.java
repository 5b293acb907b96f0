/*
 * Wraps platform WindowInsets in an Impl. Impl's insetsOf asks the platform for the insets of a
 * type mask and converts the result to AndroidX Insets.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/** A window's insets (AndroidX WindowInsetsCompat) over the platform's. */
public final class InsetsState {
    /**
     * Set once in the constructor; callers reach the insets only through it.
     */
    public final Impl impl;

    public InsetsState(WindowInsets insets) {
        impl = new Impl(insets);
    }

    public static final class Impl {
        private final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public Insets insetsOf(int typeMask) {
            return Insets.toCompatInsets(insets.getInsets(typeMask));
        }
    }
}
