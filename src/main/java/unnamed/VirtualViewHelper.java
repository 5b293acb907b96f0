package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collection;

/**
 * The virtual views of one scroll container (React Native): their visibility is worked out again
 * whenever the container scrolls. The prerender band reaches prerenderRatio of the viewport's size
 * beyond each of its edges.
 */
public abstract class VirtualViewHelper {
    public final View containerView;
    public final Rect visibleRect = new Rect();
    public final Rect prerenderRect = new Rect();
    public final Rect hiddenRect = new Rect();
    public double prerenderRatio = 0.5;

    public VirtualViewHelper(FrameLayout container) {
        containerView = container;
        container.setOnScrollChangeListener((view, x, y, oldX, oldY) -> updateVisibility(null));
    }

    public abstract Collection getViews();

    public abstract void addView(VirtualView virtualView);

    public abstract void removeView(VirtualView virtualView);

    /** One view, or all of them (null). */
    public abstract void updateVisibility(VirtualView virtualView);
}
