package unnamed;

import android.view.View;

/** A task posted to run later; kind 12: a drawer drag callback's edge peek. */
public final class DeferredTask implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind 12: slide the callback's drawer in by the edge size, unless it is already further
        // in or locked.
        DrawerDragCallback callback = (DrawerDragCallback) target;
        DrawerLayoutHost host = callback.host;
        View drawer = host.findDrawer(callback.gravity);
        if (drawer == null || host.getDrawerLockMode(drawer) != 0) {
            return;
        }
        int peek = callback.dragHelper.edgeSize;
        boolean left = callback.gravity == 3;
        int peekLeft = left ? peek - drawer.getWidth() : host.getWidth() - peek;
        if (left ? drawer.getLeft() < peekLeft : drawer.getLeft() > peekLeft) {
            ((DrawerLayoutParams) drawer.getLayoutParams()).isPeeking = true;
            callback.dragHelper.smoothSlideViewTo(drawer, peekLeft, drawer.getTop());
            host.invalidate();
        }
    }
}
