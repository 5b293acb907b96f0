package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.facebook.react.ReactRootView;

/** The React Native surface a view is on: the id of its root view, -1 outside one. */
public final class SurfaceHelper {
    private SurfaceHelper() {
    }

    public static int getSurfaceId(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ReactRootView) {
                return ((View) parent).getId();
            }
        }
        return -1;
    }
}
