/*
 * Sorts a frame's virtual children into visible, prerender and hidden bands and tells each child
 * its band along with the rect for it. The visible band is the container's drawing rect, and the
 * prerender band is that rect grown on each side by prerenderRatio. Three id sets hold the last
 * result: activeIds holds visible and prerender ids, prerenderIds only prerender ids, and
 * visibleIds only visible ids. updateVisibility keeps them in step for one view, or, given null,
 * for all views at once, notifying only the views whose band changed.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class FrameVisibilityTracker extends VirtualViewHelper {

    public final ViewHierarchy viewHierarchy;
    public LinkedHashSet activeIds;
    public LinkedHashSet prerenderIds;
    public HashSet visibleIds;

    public FrameVisibilityTracker(FrameLayout frameLayout) {
        super(frameLayout);
        boolean isNested = frameLayout instanceof NestedScrollContainer;
        // The hierarchy flag is true only for a ScrollContainer that is not a
        // NestedScrollContainer.
        this.viewHierarchy = new ViewHierarchy(isNested ? false : frameLayout instanceof ScrollContainer);
        this.activeIds = new LinkedHashSet();
        this.prerenderIds = new LinkedHashSet();
        this.visibleIds = new LinkedHashSet();
    }

    @Override
    public final Collection getViews() {
        return this.viewHierarchy;
    }

    @Override
    public final void addView(VirtualView virtualView) {
        this.viewHierarchy.insert(virtualView);
        // A new view is classified at once, so it enters the id sets without waiting for a full
        // pass.
        updateVisibility(virtualView);
    }

    @Override
    public final void removeView(VirtualView virtualView) {
        // The view is dropped from the hierarchy and from all three id sets, so a later full pass
        // does not count it as newly hidden.
        getViews().remove(virtualView);
        this.activeIds.remove(virtualView.getVirtualViewID());
        this.prerenderIds.remove(virtualView.getVirtualViewID());
        this.visibleIds.remove(virtualView.getVirtualViewID());
    }

    @Override
    public final void updateVisibility(VirtualView virtualView) {
        View view = this.containerView;
        Rect rect = this.visibleRect;
        view.getDrawingRect(rect);
        if (rect.isEmpty()) {
            this.prerenderRect.set(rect);
        } else {
            this.prerenderRect.set(rect);
            Rect expandedRect = this.prerenderRect;
            double negativeWidth = -expandedRect.width();
            double ratio = this.prerenderRatio;
            // Negative insets grow the rect on every side: width 400 with ratio 0.5 insets by
            // -200, giving a band 800 wide. An empty drawing rect is copied unchanged.
            expandedRect.inset((int) (negativeWidth * ratio), (int) ((-this.prerenderRect.height()) * ratio));
        }
        Rect hiddenRect = this.hiddenRect;
        if (virtualView != null) {
            Rect containerRelativeRect = virtualView.getContainerRelativeRect();
            VisibilityState nextState = VisibilityState.Hidden;
            // Visible takes priority over prerender. The rect passed with the state is the band
            // that matched, or hiddenRect when neither matches.
            if (RectUtils.intersects(containerRelativeRect, rect)) {
                nextState = VisibilityState.Visible;
            } else if (RectUtils.intersects(containerRelativeRect, this.prerenderRect)) {
                nextState = VisibilityState.Prerender;
                rect = this.prerenderRect;
            } else {
                rect = hiddenRect;
            }
            virtualView.applyVisibility(nextState, rect);
            int ordinal = nextState.ordinal();
            // Ordinal 0 counts the view as visible and active, 1 as prerender and active, and 2
            // removes its id from every set. Any other ordinal goes to the error handler.
            if (ordinal == 0) {
                this.activeIds.add(virtualView.getVirtualViewID());
                this.prerenderIds.remove(virtualView.getVirtualViewID());
                this.visibleIds.add(virtualView.getVirtualViewID());
                return;
            } else if (ordinal == 1) {
                this.activeIds.add(virtualView.getVirtualViewID());
                this.prerenderIds.add(virtualView.getVirtualViewID());
                this.visibleIds.remove(virtualView.getVirtualViewID());
                return;
            } else if (ordinal != 2) {
                ErrorHandler.handleError();
                return;
            } else {
                this.activeIds.remove(virtualView.getVirtualViewID());
                this.prerenderIds.remove(virtualView.getVirtualViewID());
                this.visibleIds.remove(virtualView.getVirtualViewID());
                return;
            }
        }
        ViewHierarchy viewHierarchy = this.viewHierarchy;
        viewHierarchy.getClass();
        // Full pass: collect the ids in the visible band, then the ids in the prerender band,
        // which also contains the visible ones.
        ViewNode visibleNode = viewHierarchy.findNode(rect, "");
        HashSet currentVisible = new HashSet();
        ViewHierarchy.collectIds(viewHierarchy.root, visibleNode, currentVisible);
        ViewNode prerenderNode = viewHierarchy.findNode(this.prerenderRect, "");
        HashSet currentActive = new HashSet();
        ViewHierarchy.collectIds(viewHierarchy.root, prerenderNode, currentActive);
        // Example: previous visible {a} and prerender {b}, now visible {b} with prerender band {b,
        // c}. This gives newlyVisible {b}, newlyPrerendered {c} and newlyHidden {a}.
        Set<String> prerenderOnly = SetUtils.difference(currentActive, currentVisible);
        Set<String> newlyVisible = SetUtils.difference(currentVisible, this.visibleIds);
        Set<String> newlyPrerendered = SetUtils.difference(prerenderOnly, this.prerenderIds);
        Set<String> newlyHidden = SetUtils.difference(this.activeIds, currentActive);
        for (String id : newlyVisible) {
            VirtualView target = viewHierarchy.findById(id);
            // Ids that no longer resolve in the hierarchy are skipped without notice.
            if (target != null) {
                VisibilityState visibilityState = VisibilityState.Visible;
                target.applyVisibility(visibilityState, rect);
            }
        }
        for (String id : newlyPrerendered) {
            VirtualView target = viewHierarchy.findById(id);
            if (target != null) {
                VisibilityState visibilityState = VisibilityState.Prerender;
                target.applyVisibility(visibilityState, this.prerenderRect);
            }
        }
        for (String id : newlyHidden) {
            VirtualView target = viewHierarchy.findById(id);
            if (target != null) {
                VisibilityState visibilityState = VisibilityState.Hidden;
                target.applyVisibility(visibilityState, hiddenRect);
            }
        }
        // The sets are replaced only after all notifications, so the differences above compare
        // against the previous pass. The casts rely on Kotlin's toMutableSet returning a
        // LinkedHashSet.
        this.visibleIds = currentVisible;
        this.prerenderIds = (LinkedHashSet) CollectionsKt.toMutableSet(prerenderOnly);
        this.activeIds = (LinkedHashSet) CollectionsKt.toMutableSet(currentActive);
    }
}
