/*
 * Reads and writes a window's light-bar appearance through the inherited insetsController. Each
 * bar has its own bit: 16 for the navigation bar and 8 for the status bar. A setter passes either
 * that bit or 0 to WindowInsetsHelper, and a getter masks getSystemBarsAppearance().
 */
package unnamed;

import android.view.Window;

public final class AppearanceController extends SystemBarsController {
    public AppearanceController(Window window, ControllerDelegate delegate) {
        super(window, delegate);
    }

    @Override
    public final boolean isNavigationBarLight() {
        // Other bits in the appearance value are ignored. For example, a value of 24 reads as
        // light for both bars.
        return (insetsController.getSystemBarsAppearance() & 16) != 0;
    }

    @Override
    public final boolean isStatusBarLight() {
        return (insetsController.getSystemBarsAppearance() & 8) != 0;
    }

    @Override
    public final void setNavigationBarLight(boolean z) {
        WindowInsetsHelper.setNavigationBarLight(this.insetsController, z ? 16 : 0);
    }

    @Override
    public final void setStatusBarLight(boolean z) {
        WindowInsetsHelper.setStatusBarLight(this.insetsController, z ? 8 : 0);
    }

    @Override
    public final void setSwipeBehavior() {
        WindowInsetsHelper.setSwipeBehavior(this.insetsController);
    }
}
