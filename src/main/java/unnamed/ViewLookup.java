package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** View lookup for hand-built view bindings. */
public final class ViewLookup {
    private ViewLookup() {
    }

    /** The view with the id among the root's descendants (not the root itself), or null. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
