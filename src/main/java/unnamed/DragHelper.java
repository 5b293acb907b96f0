/*
 * Turns a parent's touch stream into horizontal drags of one child. processTouchEvent records the
 * down point, waits until a move passes the touch slop, then starts an edge drag or captures the
 * child under the down point, moves the captured view by each move's x change, and reports the
 * release velocity. dragState, capturedView and the saved positions carry over between calls, so
 * events must come in order, starting with ACTION_DOWN.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Drags one child of a parent horizontally after the touches it is given (AndroidX
 * ViewDragHelper): a touch at its tracked edge, a drag from there or on a child the callback lets
 * it capture, and a release that the callback settles. Settling moves the view in one step.
 */
public class DragHelper {
    /**
     * Passed as trackedEdge. Each helper watches one edge only.
     */
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;

    /** 0 idle, 1 dragging, 2 settling. */
    public int dragState;
    public View capturedView;
    public final int edgeSize;
    private final ViewGroup parent;
    private final DragCallback callback;
    private final int trackedEdge;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private boolean edgeTouched;
    private float downX;
    private float downY;
    private float lastX;

    public DragHelper(ViewGroup parent, DragCallback callback, int trackedEdge) {
        this.parent = parent;
        this.callback = callback;
        this.trackedEdge = trackedEdge;
        // The edge zone is 20 dp rounded to pixels: at density 2.75 it is 55 + 0.5, which
        // truncates to 55; at 1.5 it is 30.5, which truncates to 30.
        edgeSize = (int) (20 * parent.getResources().getDisplayMetrics().density + 0.5f);
        // A move counts as a drag only once its horizontal distance from the down point exceeds
        // this.
        touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
    }

    /**
     * capturedView is set before the callback and the state change, so listeners and later moves
     * already see the new target.
     */
    public void captureChildView(View child, int pointerId) {
        capturedView = child;
        callback.onViewCaptured(child, pointerId);
        setDragState(1);
    }

    /**
     * Jumps to the target in one step. It passes through state 2 only when the view actually
     * moves, then goes idle, which clears capturedView. If the view is already in place it goes
     * straight to idle.
     */
    public void settleCapturedViewAt(int left, int top) {
        if (capturedView.getLeft() != left || capturedView.getTop() != top) {
            setDragState(2);
            moveTo(left, top);
        }
        setDragState(0);
    }

    /**
     * Sets capturedView even when nothing is being dragged, so the settle has a target. Despite
     * the name, the move is not animated.
     */
    public void smoothSlideViewTo(View child, int left, int top) {
        capturedView = child;
        settleCapturedViewAt(left, top);
    }

    public void processTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Each down gets a new tracker. Events before the first down, or after an up or cancel,
        // are ignored until the next down.
        if (action == MotionEvent.ACTION_DOWN) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (velocityTracker == null) {
            return;
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        int pointerId = event.getPointerId(0);
        if (action == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = event.getY();
            // Example with width 1080 and edgeSize 55: the left edge counts for x < 55, the right
            // edge for x >= 1025.
            edgeTouched = trackedEdge == EDGE_LEFT ? x < edgeSize : x >= parent.getWidth() - edgeSize;
            if (edgeTouched) {
                callback.onEdgeTouched();
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // While dragging, the view moves by the x change since the previous event, clamped by
            // the callback. Vertically it is clamped at its current top.
            if (dragState == 1) {
                int left = callback.clampHorizontal(capturedView, capturedView.getLeft() + (int) (x - lastX));
                moveTo(left, callback.clampVertical(capturedView, capturedView.getTop()));
            } else if (Math.abs(x - downX) > touchSlop) {
                // Past the slop, an edge touch hands off to the callback. Otherwise a child under
                // the original down point may be captured, but only if it has a positive drag
                // range and the callback agrees.
                if (edgeTouched) {
                    callback.onEdgeDragStarted(trackedEdge, pointerId);
                } else {
                    View child = childUnder(downX, downY);
                    if (child != null && callback.getHorizontalDragRange(child) > 0 && callback.tryCaptureView(child, pointerId)) {
                        captureChildView(child, pointerId);
                    }
                }
                // Cleared after the slop is crossed, so onEdgeDragStarted fires at most once per
                // touch. Later moves try to capture a child instead.
                edgeTouched = false;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The units of 1000 give velocity in pixels per second. A cancel reports zero.
            velocityTracker.computeCurrentVelocity(1000);
            float xVelocity = action == MotionEvent.ACTION_UP ? velocityTracker.getXVelocity() : 0;
            velocityTracker.recycle();
            velocityTracker = null;
            // Only a captured drag is released. If the callback already settled the view to idle,
            // the following setDragState(0) does nothing.
            if (dragState == 1) {
                callback.onViewReleased(capturedView, xVelocity, 0);
                setDragState(0);
            }
        }
        // lastX is updated on every event, including the down, so the first move's delta is
        // measured from the down x.
        lastX = x;
    }

    /** The topmost child under the point. */
    private View childUnder(float x, float y) {
        // Searched from the last child because later children are drawn on top.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(int left, int top) {
        View view = capturedView;
        // Offsets by the difference from the current position instead of laying the view out
        // again.
        view.offsetLeftAndRight(left - view.getLeft());
        view.offsetTopAndBottom(top - view.getTop());
        callback.onViewPositionChanged(view, left, top);
    }

    private void setDragState(int state) {
        // Only real changes notify the callback. Going idle drops the captured view, so any later
        // settle needs one set again.
        if (dragState != state) {
            dragState = state;
            callback.onDragStateChanged(state);
            if (state == 0) {
                capturedView = null;
            }
        }
    }
}
