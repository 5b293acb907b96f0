/*
 * Drives the drag of one side drawer for a drawer host. It decides which child may be captured,
 * limits movement to a horizontal slide, turns the position into an open fraction, settles the
 * drawer open or shut on release, and reports open, close and drag-state changes to the host's
 * listeners. The host holds the shared state: per-drawer layout params, both draggers and the
 * combined drawer state. dragHelper must be assigned before any drag callback runs, since several
 * of them dereference it.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class DrawerDragCallback extends DragCallback {

    /**
     * Not set by the constructor; capture, drag-state and release callbacks all go through it.
     */
    public DragHelper dragHelper;

    public final DrawerLayoutHost host;

    public final TaskRunnable peekTask;

    /**
     * Gravity 3 marks the drawer that slides in from the left edge and 5 the one on the right,
     * matching the edge flag and the clamping below.
     */
    public final int gravity;

    public DrawerDragCallback(DrawerLayoutHost drawerLayoutHost, int gravity) {
        this.host = drawerLayoutHost;
        this.peekTask = new TaskRunnable(this, 12);
        this.gravity = gravity;
    }

    @Override
    public final int clampHorizontal(View view, int left) {
        DrawerLayoutHost drawerLayoutHost = this.host;
        if (drawerLayoutHost.checkDrawerGravity(view, 3)) {
            // A gravity-3 drawer stays between fully hidden at -width and fully shown at 0; for
            // example, width 300 with a requested left of 50 is clamped to 0.
            return Math.max(-view.getWidth(), Math.min(left, 0));
        }
        int width = drawerLayoutHost.getWidth();
        // Any other drawer keeps its left edge between hostWidth - width (shown) and hostWidth
        // (hidden).
        return Math.max(width - view.getWidth(), Math.min(left, width));
    }

    @Override
    public final int clampVertical(View view, int top) {
        // Returning the current top pins the drawer vertically.
        return view.getTop();
    }

    @Override
    public final int getHorizontalDragRange(View view) {
        if (DrawerLayoutHost.isDrawerView(view)) {
            return view.getWidth();
        }
        return 0;
    }

    @Override
    public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
        DrawerLayoutHost drawerLayoutHost = this.host;
        // Edge flag bit 1 picks the gravity-3 drawer, and any other edge picks gravity 5. Only an
        // unlocked drawer (lock mode 0) is captured.
        View drawer = (edgeFlags & 1) == 1 ? drawerLayoutHost.findDrawer(3) : drawerLayoutHost.findDrawer(5);
        if (drawer != null && drawerLayoutHost.getDrawerLockMode(drawer) == 0) {
            this.dragHelper.captureChildView(drawer, pointerId);
        }
    }

    @Override
    public final void onEdgeTouched() {
        DrawerLayoutHost drawerLayoutHost = this.host;
        // Schedules the peek task on the host 160 ms later.
        drawerLayoutHost.postDelayed(this.peekTask, 160L);
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        ((DrawerLayoutParams) view.getLayoutParams()).isPeeking = false;
        int otherGravity = this.gravity == 3 ? 5 : 3;
        DrawerLayoutHost drawerLayoutHost = this.host;
        View otherDrawer = drawerLayoutHost.findDrawer(otherGravity);
        if (otherDrawer != null) {
            drawerLayoutHost.closeDrawer(otherDrawer);
        }
    }

    @Override
    public final void onDragStateChanged(int state) {
        View view = this.dragHelper.capturedView;
        DrawerLayoutHost drawerLayoutHost = this.host;
        int leftState = drawerLayoutHost.leftDragger.dragState;
        int rightState = drawerLayoutHost.rightDragger.dragState;
        // Merges both draggers: 1 if either is 1, else 2 if either is 2, else 0. For example, left
        // 0 and right 2 gives 2.
        int newState = (leftState == 1 || rightState == 1) ? 1 : (leftState == 2 || rightState == 2) ? 2 : 0;
        // Open and close are decided only when dragging returns to state 0, from how much of the
        // drawer is on screen: exactly 0 means closed and exactly 1 means open, while partial
        // values change nothing.
        if (view != null && state == 0) {
            float onScreen = ((DrawerLayoutParams) view.getLayoutParams()).onScreen;
            if (onScreen == 0.0f) {
                DrawerLayoutParams drawerLayoutParams = (DrawerLayoutParams) view.getLayoutParams();
                // Bit 1 of openState keeps close from being reported twice. Listeners are walked
                // from last to first, and each receives a toggle event with value 1.
                if ((drawerLayoutParams.openState & 1) == 1) {
                    drawerLayoutParams.openState = 0;
                    ArrayList listeners = drawerLayoutHost.listeners;
                    if (listeners != null) {
                        for (int index = listeners.size() - 1; index >= 0; index--) {
                            ViewEventDispatcher emitter = (ViewEventDispatcher) drawerLayoutHost.listeners.get(index);
                            View drawerView = emitter.eventHandler;
                            emitter.dispatcher.dispatchEvent(new DrawerToggleEvent(SurfaceHelper.getSurfaceId(drawerView), drawerView.getId(), 1));
                        }
                    }
                    drawerLayoutHost.updateChildAccessibility(view, false);
                    drawerLayoutHost.updateAccessibilityAction(view);
                    if (drawerLayoutHost.hasWindowFocus()) {
                        View rootView = drawerLayoutHost.getRootView();
                        if (rootView != null) {
                            rootView.sendAccessibilityEvent(32);
                        }
                    }
                }
            } else if (onScreen == 1.0f) {
                DrawerLayoutParams drawerLayoutParams = (DrawerLayoutParams) view.getLayoutParams();
                // Mirrors the close branch: only a drawer not yet marked open is set to 1 and
                // reported with toggle value 2.
                if ((drawerLayoutParams.openState & 1) == 0) {
                    drawerLayoutParams.openState = 1;
                    ArrayList listeners = drawerLayoutHost.listeners;
                    if (listeners != null) {
                        for (int index = listeners.size() - 1; index >= 0; index--) {
                            ViewEventDispatcher emitter = (ViewEventDispatcher) drawerLayoutHost.listeners.get(index);
                            View drawerView = emitter.eventHandler;
                            emitter.dispatcher.dispatchEvent(new DrawerToggleEvent(SurfaceHelper.getSurfaceId(drawerView), drawerView.getId(), 2));
                        }
                    }
                    drawerLayoutHost.updateChildAccessibility(view, true);
                    drawerLayoutHost.updateAccessibilityAction(view);
                    if (drawerLayoutHost.hasWindowFocus()) {
                        drawerLayoutHost.sendAccessibilityEvent(32);
                    }
                }
            }
        }
        // A navigation event carrying the merged state is sent only when that state differs from
        // the host's stored drawerState.
        if (newState != drawerLayoutHost.drawerState) {
            drawerLayoutHost.drawerState = newState;
            ArrayList listeners = drawerLayoutHost.listeners;
            if (listeners != null) {
                for (int index = listeners.size() - 1; index >= 0; index--) {
                    ViewEventDispatcher emitter = (ViewEventDispatcher) drawerLayoutHost.listeners.get(index);
                    View drawerView = emitter.eventHandler;
                    emitter.dispatcher.dispatchEvent(new NavigationEvent(SurfaceHelper.getSurfaceId(drawerView), drawerView.getId(), newState, 0));
                }
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        int width = view.getWidth();
        DrawerLayoutHost drawerLayoutHost = this.host;
        // Computes the fraction shown. For gravity 3, width 300 at left -150 gives (-150 + 300) /
        // 300 = 0.5; otherwise a host 1000 wide with left 850 gives (1000 - 850) / 300 = 0.5.
        float offset = (drawerLayoutHost.checkDrawerGravity(view, 3) ? (float) (left + width) : drawerLayoutHost.getWidth() - left) / width;
        drawerLayoutHost.setDrawerOffset(view, offset);
        // At fraction 0 the drawer is set to INVISIBLE (4), and otherwise to VISIBLE (0).
        view.setVisibility(offset == 0.0f ? 4 : 0);
        drawerLayoutHost.invalidate();
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        float onScreen = ((DrawerLayoutParams) view.getLayoutParams()).onScreen;
        int width = view.getWidth();
        DrawerLayoutHost drawerLayoutHost = this.host;
        int finalLeft;
        if (drawerLayoutHost.checkDrawerGravity(view, 3)) {
            // A rightward fling opens the drawer. With no horizontal velocity it opens only if
            // more than half is shown, so 0.6 opens and 0.5 closes.
            finalLeft = xVelocity > 0.0f || (xVelocity == 0.0f && onScreen > 0.5f) ? 0 : -width;
        } else {
            int hostWidth = drawerLayoutHost.getWidth();
            // The same rule mirrored: a leftward fling, or more than half shown, settles at
            // hostWidth - width, and otherwise the drawer goes off screen at hostWidth.
            finalLeft = xVelocity < 0.0f || (xVelocity == 0.0f && onScreen > 0.5f) ? hostWidth - width : hostWidth;
        }
        this.dragHelper.settleCapturedViewAt(finalLeft, view.getTop());
        drawerLayoutHost.invalidate();
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        if (DrawerLayoutHost.isDrawerView(view)) {
            DrawerLayoutHost drawerLayoutHost = this.host;
            int gravity = this.gravity;
            // Only a drawer view that matches this callback's gravity and has lock mode 0 may be
            // captured.
            if (drawerLayoutHost.checkDrawerGravity(view, gravity) && drawerLayoutHost.getDrawerLockMode(view) == 0) {
                return true;
            }
        }
        return false;
    }
}
