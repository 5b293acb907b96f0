// Stand-in for AndroidX RecyclerView: a ViewGroup with its recycler, item animator and layout
// manager. No adapter is set and no layout pass runs here; views are laid out by their callers.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.NodeInfoCompat;

public class RecyclerView extends ViewGroup {
    public final Recycler mRecycler = new Recycler();
    public ItemAnimator mItemAnimator;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        if (layout != null) layout.mRecyclerView = this;
    }

    /** Adapter changes not yet laid out; no adapter runs here. */
    public boolean hasPendingAdapterUpdates() {
        return false;
    }

    /** Keeps an item's view attached while it animates. */
    public void addAnimatingView(ViewHolder holder) {
        if (holder.itemView.getParent() == null) addView(holder.itemView);
    }

    /** Runs the item animator's pending animations on the next frame. */
    public void postAnimationRunner() {
        postOnAnimation(() -> {
            if (mItemAnimator != null) mItemAnimator.runPendingAnimations();
        });
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private boolean recyclable = true;
        private boolean removed;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final void setIsRecyclable(boolean recyclable) {
            this.recyclable = recyclable;
        }

        public final boolean isRecyclable() {
            return recyclable;
        }

        public final boolean isRemoved() {
            return removed;
        }
    }

    /** The views detached for reuse. */
    public static final class Recycler {
        final ArrayList<ViewHolder> scrap = new ArrayList<>();

        public void unscrapView(ViewHolder holder) {
            scrap.remove(holder);
        }
    }

    public abstract static class ItemAnimator {
        public abstract void runPendingAnimations();
    }

    public abstract static class LayoutManager {
        public RecyclerView mRecyclerView;

        /** Item position details for accessibility; no layout runs here, so there are none to add. */
        public void onInitializeAccessibilityNodeInfoForItem(View host, NodeInfoCompat info) {
        }
    }
}
