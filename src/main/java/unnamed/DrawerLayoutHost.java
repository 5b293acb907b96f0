/*
 * Lays out full-width content children and drawers placed by gravity, and passes every touch to
 * two DragHelpers, one per edge. Each drawer's onScreen fraction in its DrawerLayoutParams decides
 * where onLayout puts it. Touches are intercepted only while drawerState is 1. Lock modes are kept
 * per side and looked up from a drawer's gravity.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;

/**
 * A layout with a content child and a drawer on either side (AndroidX DrawerLayout): one drag
 * helper a side moves its drawer after the touches; a locked drawer is not dragged.
 */
public class DrawerLayoutHost extends ViewGroup {
    /**
     * Follows the left edge. rightDragger follows the right edge.
     */
    public final DragHelper leftDragger;
    public final DragHelper rightDragger;
    /**
     * Raw list created on the first addDrawerListener call; it stays null until then.
     */
    public ArrayList listeners;
    /** Combined drag state of both sides: 0 idle, 1 dragging, 2 settling. */
    public int drawerState;
    /** Whether the children were sent ACTION_CANCEL for the current edge peek; a new touch clears it. */
    public boolean peekDispatched;
    /**
     * Both sides start at 0, unlocked.
     */
    private int lockModeLeft;
    private int lockModeRight;

    public DrawerLayoutHost(Context context) {
        super(context);
        // Each callback and its helper refer to each other, so the helper is assigned to the
        // callback only after both exist. Callbacks must not use dragHelper before that.
        DrawerDragCallback leftCallback = new DrawerDragCallback(this, Gravity.LEFT);
        DrawerDragCallback rightCallback = new DrawerDragCallback(this, Gravity.RIGHT);
        leftDragger = new DragHelper(this, leftCallback, DragHelper.EDGE_LEFT);
        rightDragger = new DragHelper(this, rightCallback, DragHelper.EDGE_RIGHT);
        leftCallback.dragHelper = leftDragger;
        rightCallback.dragHelper = rightDragger;
    }

    public void addDrawerListener(ViewEventSink listener) {
        if (listeners == null) {
            listeners = new ArrayList();
        }
        listeners.add(listener);
    }

    private static int absoluteGravity(View child) {
        // Resolves START and END against the child's layout direction; for example, START on a
        // right-to-left child becomes RIGHT.
        return Gravity.getAbsoluteGravity(((DrawerLayoutParams) child.getLayoutParams()).gravity, child.getLayoutDirection());
    }

    public static boolean isDrawerView(View child) {
        // Any child with a LEFT or RIGHT bit is a drawer. Every other child is content.
        return (absoluteGravity(child) & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

    public boolean checkDrawerGravity(View drawer, int gravity) {
        // Every bit of gravity must be present in the drawer's gravity.
        return (absoluteGravity(drawer) & gravity) == gravity;
    }

    public View findDrawer(int gravity) {
        // Returns the first match in child order, or null if there is none.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && checkDrawerGravity(child, gravity)) {
                return child;
            }
        }
        return null;
    }

    /** 0 unlocked; 1 locked closed and 2 locked open: no drag moves the drawer. */
    public void setDrawerLockMode(int lockMode, int gravity) {
        // Only Gravity.LEFT selects the left mode. Every other value, START included, sets the
        // right one.
        if (gravity == Gravity.LEFT) {
            lockModeLeft = lockMode;
        } else {
            lockModeRight = lockMode;
        }
    }

    public int getDrawerLockMode(View drawer) {
        return checkDrawerGravity(drawer, Gravity.LEFT) ? lockModeLeft : lockModeRight;
    }

    public void setDrawerOffset(View drawer, float offset) {
        ((DrawerLayoutParams) drawer.getLayoutParams()).onScreen = offset;
    }

    public void closeDrawer(View drawer) {
        // The closed position is just off screen: -width for a left drawer and the parent's width
        // for a right one, keeping the top. Peeking is cleared first, and the helper moves the
        // drawer at once.
        boolean left = checkDrawerGravity(drawer, Gravity.LEFT);
        ((DrawerLayoutParams) drawer.getLayoutParams()).isPeeking = false;
        (left ? leftDragger : rightDragger).smoothSlideViewTo(drawer, left ? -drawer.getWidth() : getWidth(), drawer.getTop());
    }

    /** With a drawer open, only it is seen by accessibility services; else only the content. */
    public void updateChildAccessibility(View drawer, boolean isDrawerOpen) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Hidden children are marked NO_HIDE_DESCENDANTS, so their subtrees are hidden too.
            boolean shown = isDrawerOpen ? child == drawer : !isDrawerView(child);
            child.setImportantForAccessibility(shown ? IMPORTANT_FOR_ACCESSIBILITY_AUTO : IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /** An open drawer offers accessibility services the dismiss action, which closes it. */
    public void updateAccessibilityAction(View drawer) {
        // Any onScreen above 0 counts as open, so a partly shown drawer also gets the action.
        boolean open = ((DrawerLayoutParams) drawer.getLayoutParams()).onScreen > 0;
        // A closed drawer gets a null delegate, which removes the action.
        drawer.setAccessibilityDelegate(!open ? null : new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_DISMISS);
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, android.os.Bundle args) {
                // Every action other than dismiss falls through to the default handling.
                if (action != AccessibilityNodeInfo.ACTION_DISMISS) {
                    return super.performAccessibilityAction(host, action, args);
                }
                closeDrawer(host);
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A new touch stream resets peekDispatched before the helpers see the down.
        boolean down = event.getActionMasked() == MotionEvent.ACTION_DOWN;
        if (down) {
            peekDispatched = false;
        }
        // Both helpers get every event, and each reacts only to its own edge. Returning true only
        // while dragging lets taps reach the children.
        leftDragger.processTouchEvent(event);
        rightDragger.processTouchEvent(event);
        return drawerState == 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        leftDragger.processTouchEvent(event);
        rightDragger.processTouchEvent(event);
        // Returns true so this view keeps receiving the rest of the stream after the down.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A drawer's width is its layout width capped at the parent's; for example, 800 in a
            // 1080-wide parent stays 800. Content gets the full width.
            int childWidth = isDrawerView(child) ? Math.min(child.getLayoutParams().width, width) : width;
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int left = 0;
            if (isDrawerView(child)) {
                // Example: width 800 and onScreen 0.25 give shown 200. A left drawer sits at -600;
                // a right drawer in a 1080-wide parent sits at 880.
                int shown = (int) (width * ((DrawerLayoutParams) child.getLayoutParams()).onScreen);
                left = checkDrawerGravity(child, Gravity.LEFT) ? shown - width : r - l - shown;
            }
            // Every child is placed at top 0, and margins are not applied.
            child.layout(left, 0, left + width, child.getMeasuredHeight());
        }
    }
}
