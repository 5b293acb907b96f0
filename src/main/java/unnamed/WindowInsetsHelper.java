/*
 * Static wrappers, each making one call on Window, WindowInsets.Builder or WindowInsetsController.
 * Together they set system bar appearance and swipe behavior, builder insets and decor fitting,
 * and build animation bounds. No state is kept between calls.
 */
package unnamed;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;

public abstract class WindowInsetsHelper {

    public static void setNavigationBarLight(WindowInsetsController insetsController, int systemBarsAppearance) {
        // 16 is the light navigation bars appearance mask
        insetsController.setSystemBarsAppearance(systemBarsAppearance, 16);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static void doNothing() { }

    public static void setDecorFitsWindow(Window window) {
        // Always passes true; no helper here passes false.
        window.setDecorFitsSystemWindows(true);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        // typeMask may combine several inset types, and each of them receives the same insets.
        builder.setInsets(typeMask, insets);
    }

    public static void setSwipeBehavior(WindowInsetsController insetsController) {
        // 2 shows transient system bars on swipe
        insetsController.setSystemBarsBehavior(2);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController insetsController, int mask) {
        // Appearance 0 with the given mask clears exactly the masked bits and leaves the others
        // unchanged.
        insetsController.setSystemBarsAppearance(0, mask);
    }

    public static void clearLightBars(WindowInsetsController insetsController) {
        // Clears the light status and light navigation bits in one call, leaving other appearance
        // bits as they are.
        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void setStatusBarLight(WindowInsetsController insetsController, int systemBarsAppearance) {
        // Same masked pattern as setNavigationBarLight but for the status bar. Pass
        // APPEARANCE_LIGHT_STATUS_BARS to set the bit, or 0 to clear it.
        insetsController.setSystemBarsAppearance(systemBarsAppearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

}
