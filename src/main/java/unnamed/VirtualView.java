package unnamed;

import android.graphics.Rect;

/** A React Native virtual view: content that is only kept rendered while near its scroll viewport. */
public interface VirtualView {
    String getVirtualViewID();

    /** Its bounds within the scroll container's content. */
    Rect getContainerRelativeRect();

    /** Told its new state, with the rect it was matched against. */
    void applyVisibility(VisibilityState state, Rect rect);
}
