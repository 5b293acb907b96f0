// Stand-in for androidx.viewbinding.ViewBinding (viewbinding): a layout's views, bound by id.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
