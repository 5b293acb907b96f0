// Stand-in for AppCompat's ActionMenuView: the menu callbacks its owner (a Toolbar) sets.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.MenuBuilderCallback;

public class ActionMenuView extends LinearLayout {
    public MenuBuilderCallback mMenuBuilderCallback;
    public Object mOnMenuItemClickListener;

    public ActionMenuView(Context context) {
        super(context);
    }
}
