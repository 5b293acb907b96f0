/*
 * Abstract hooks a DragHelper calls while it follows touches: it asks whether a child may be
 * captured, how far it may move and where its new left and top are clamped, and it reports edge
 * touches, captures, moves, releases and drag-state changes.
 */
package unnamed;

import android.view.View;

/** What a DragHelper asks and tells about the child views it drags (AndroidX ViewDragHelper.Callback). */
public abstract class DragCallback {
    public abstract boolean tryCaptureView(View view, int pointerId);

    public abstract int clampHorizontal(View view, int left);

    public abstract int clampVertical(View view, int top);

    public abstract int getHorizontalDragRange(View view);

    public abstract void onEdgeTouched();

    public abstract void onEdgeDragStarted(int edgeFlags, int pointerId);

    public abstract void onViewCaptured(View view, int pointerId);

    public abstract void onViewPositionChanged(View view, int left, int top);

    public abstract void onViewReleased(View view, float xVelocity, float yVelocity);

    public abstract void onDragStateChanged(int state);
}
