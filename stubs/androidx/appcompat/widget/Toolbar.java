// Stand-in for AppCompat's Toolbar: its menu host and item click listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.core.view.MenuHostHelper;

/**
 * This stub is a FrameLayout; AppCompat's Toolbar extends ViewGroup directly.
 */
public class Toolbar extends FrameLayout {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();
    public OnMenuItemClickListener mOnMenuItemClickListener;

    public Toolbar(Context context) {
        super(context);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }
}
