/*
 * FrameLayout that holds one child view implementing CollapsibleActionView and forwards collapse
 * and expand callbacks to it.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements CollapsibleViewCallbacks {
    public final CollapsibleActionView actionView;

    public CollapsibleActionViewWrapper(View view) {
        super(view.getContext());
        // The cast throws ClassCastException for a view lacking CollapsibleActionView, so the view
        // is never added.
        this.actionView = (CollapsibleActionView) view;
        this.addView(view);
    }

    @Override
    public final void onActionViewCollapsed() {
        this.actionView.onActionViewCollapsed();
    }

    @Override
    public final void onActionViewExpanded() {
        this.actionView.onActionViewExpanded();
    }
}
