/*
 * An accessibility delegate for a RecyclerView's items. Each call goes to a per-view delegate
 * stored in a weak map, or to the base behaviour when the view has none. For node info and actions
 * it first checks the host RecyclerView: with pending adapter updates or no layout manager, only
 * the base behaviour runs. Otherwise the layout manager fills the node before the per-view or base
 * delegate does. Because the map holds its views weakly, an entry disappears once its view is
 * collected, and that view then takes the base path.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * Supplies the RecyclerView whose adapter and layout manager state gate node info and actions.
     */
    public final RecyclerHolder host;
    // Per-view delegates; calls fall back to this delegate when a view has none.
    public final WeakHashMap delegates;

    public RecyclerAccessibilityDelegate(RecyclerHolder recyclerHolder) {
        this.host = recyclerHolder;
        this.delegates = new WeakHashMap();
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            return delegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
        // Without a per-view delegate, the platform delegate in baseDelegate handles the event.
        return this.baseDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final ProxyHolder getAccessibilityNodeProvider(View view) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            return delegate.getAccessibilityNodeProvider(view);
        }
        // Falls back to the inherited provider lookup when the view has no per-view delegate.
        return super.getAccessibilityNodeProvider(view);
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            delegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
        } else {
            super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat nodeInfoCompat) {
        // The platform delegate takes the raw AccessibilityNodeInfo, while the layout manager and
        // per-view delegates take the wrapper.
        View.AccessibilityDelegate accessibilityDelegate = this.baseDelegate;
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.nodeInfo;
        RecyclerHolder recyclerHolder = this.host;
        RecyclerView recyclerView = recyclerHolder.recyclerView;
        RecyclerView recyclerView2 = recyclerHolder.recyclerView;
        // While adapter updates are pending or no layout manager is set, only the base delegate
        // fills the node, and the layout manager's step is skipped.
        if (recyclerView.hasPendingAdapterUpdates() || recyclerView2.getLayoutManager() == null) {
            accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
            return;
        }
        // The layout manager runs first, so the per-view delegate or the base delegate is applied after the layout
        // manager has filled the node.
        recyclerView2.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(view, nodeInfoCompat);
        // The per-view delegate, when present, replaces the base delegate here rather than running
        // as well.
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            delegate.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat);
        } else {
            accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        }
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            delegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
        } else {
            super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        // Unlike the other methods, the lookup key is the parent group, not the child that sent
        // the event.
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(viewGroup);
        if (delegate != null) {
            return delegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
        // The base delegate's result decides whether the child's event is sent on up the tree.
        return this.baseDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        RecyclerHolder recyclerHolder = this.host;
        RecyclerView recyclerView = recyclerHolder.recyclerView;
        RecyclerView recyclerView2 = recyclerHolder.recyclerView;
        // Same gate as node info: while the adapter has pending updates or there is no layout
        // manager, the inherited action handling decides alone.
        if (recyclerView.hasPendingAdapterUpdates() || recyclerView2.getLayoutManager() == null) {
            return super.performAccessibilityAction(view, i, bundle);
        }
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            // A true result ends the call. When the per-view delegate returns false, the inherited
            // handler is not tried.
            if (delegate.performAccessibilityAction(view, i, bundle)) {
                return true;
            }
        } else if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }
        RecyclerView.Recycler recycler = recyclerView2.getLayoutManager().mRecyclerView.mRecycler;
        // An action that no handler accepts ends with false.
        return false;
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final void sendAccessibilityEvent(View view, int i) {
        // Sending follows the same routing: the per-view delegate when present, otherwise the
        // inherited behaviour.
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            delegate.sendAccessibilityEvent(view, i);
        } else {
            super.sendAccessibilityEvent(view, i);
        }
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            delegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        } else {
            super.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        }
    }
}
