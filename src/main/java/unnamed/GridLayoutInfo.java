/*
 * Answers scroll-position questions for a lazy grid by reading its GridState: the total item
 * count, the first and last visible indexes, whether anything is visible, and an estimate of how
 * many items fit in the viewport. Each call reads the state's current layout snapshot again, so
 * the answers follow the latest layout. lineItems is taken from the state once, at construction.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GridLayoutInfo
        implements ScrollInfoProvider {
    public final GridState state;
    /** The items of a line, by line index: (index, packed constraints) pairs. */
    public final kotlin.jvm.functions.Function1 lineItems;

    public GridLayoutInfo(GridState state) {
        this.state = state;
        this.lineItems = state.lineItems;
    }

    @Override
    public final int itemCount() {
        return this.state.layoutInfo().totalItemsCount;
    }

    // Number of items fitting in the viewport, based on the average visible item size
    @Override
    public final int itemsInViewport() {
        GridState state = this.state;
        boolean empty = state.layoutInfo().visibleItems.isEmpty();
        int averageSize = 0;
        if (empty) {
            // With no visible items there is no size to average, so the method reports zero.
            return 0;
        }
        GridLayoutSnapshot layoutInfo = state.layoutInfo();
        GridLayoutSnapshot emptyLayout = GridLayoutDefaults.EMPTY;
        ScrollAxis orientation = layoutInfo.orientation;
        ScrollAxis vertical = ScrollAxis.Vertical;
        long viewportSize = layoutInfo.viewportSize;
        // The viewport size is packed into a long. The low 32 bits hold the main-axis extent for a
        // vertical grid and the high 32 bits hold it otherwise, so a vertical viewport packed as
        // (1080 << 32) | 1920 yields 1920.
        int viewportExtent = (int)(orientation == vertical ? viewportSize & 0xFFFFFFFFL : viewportSize >> 32);
        GridLayoutSnapshot current = state.layoutInfo();
        List list = current.visibleItems;
        if (!list.isEmpty()) {
            int size = list.size();
            int total = 0;
            for (int i = 0; i < size; i++) {
                GridItem item = (GridItem)list.get(i);
                total += (int)(current.orientation == ScrollAxis.Vertical ? item.size & 0xFFFFFFFFL : item.size >> 32);
            }
            // The average is the integer mean of the items' main-axis sizes plus the spacing. For
            // example, sizes 100, 110 and 120 with spacing 8 give 330 / 3 + 8 = 118, and a 1920
            // viewport then fits 1920 / 118 = 16 items.
            averageSize = total / list.size() + current.mainAxisSpacing;
        }
        // A zero average would divide by zero, so the method returns 1. Any count below 1 is also
        // raised to 1.
        if (averageSize == 0) {
            return 1;
        }
        int count = viewportExtent / averageSize;
        if (count < 1) {
            return 1;
        }
        return count;
    }

    @Override
    public final boolean hasVisibleItems() {
        return !this.state.layoutInfo().visibleItems.isEmpty();
    }

    @Override
    public final int firstVisibleIndex() {
        // The first index comes from the scroll position's index holder, not from the visible
        // items list that lastVisibleIndex reads.
        return ((IntValueHolder)this.state.scrollPosition.indexHolder).intValue();
    }

    @Override
    public final int lastVisibleIndex() {
        // Kotlin's last throws NoSuchElementException on an empty list, so callers should check
        // hasVisibleItems first.
        return ((GridItem)CollectionsKt.last(this.state.layoutInfo().visibleItems)).index;
    }
}
