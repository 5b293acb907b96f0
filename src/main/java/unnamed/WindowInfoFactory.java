package unnamed;

import android.view.View;

/** WindowInfo of the window a view is in. */
public final class WindowInfoFactory {
    public static WindowInfo fromView(View view) {
        View root = view.getRootView();
        return new WindowInfo(view.hasWindowFocus(), root.getWidth(), root.getHeight());
    }
}
