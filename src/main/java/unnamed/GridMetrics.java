/*
 * Adapts a lazy grid's state to scroll metrics: total count, first and last visible index, whether
 * anything is visible, and an estimate of how many lines fit in the viewport. Each call reads the
 * owner's current layout info, so results follow the latest layout.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GridMetrics implements ScrollMetrics {
    public final LazyGridState owner;

    public GridMetrics(LazyGridState owner) {
        this.owner = owner;
    }

    @Override
    public final int totalItemCount() {
        return this.owner.layoutInfo().totalItemsCount;
    }

    @Override
    public final int visibleLineCount() {
        LazyGridState state = this.owner;
        boolean empty = state.layoutInfo().visibleItems.isEmpty();
        int averageLineSize = 0;
        if (empty) {
            return 0;
        }
        LazyGridLayoutInfo info = state.layoutInfo();
        LayoutOrientation vertical = LayoutOrientation.Vertical;
        // Sizes are packed into a long; the low 32 bits are taken for a vertical grid and the high
        // 32 bits otherwise, which gives the main-axis extent.
        int viewport = (int) (info.orientation == vertical ? info.viewportSize() & 4294967295L : info.viewportSize() >> 32);
        LazyGridLayoutInfo lineInfo = state.layoutInfo();
        List list = lineInfo.visibleItems;
        boolean isVertical = lineInfo.orientation == vertical;
        if (!list.isEmpty()) {
            int index = 0;
            int totalSize = 0;
            int lineCount = 0;
            // Groups consecutive items by line and sums the largest main-axis size of each line.
            while (index < list.size()) {
                GridItemInfo item = (GridItemInfo) list.get(index);
                int line = isVertical ? item.row : item.column;
                // Items with line -1 belong to no line and are skipped.
                if (line == -1) {
                    index++;
                    continue;
                }
                int lineSize = 0;
                // The inner loop advances the shared index, so the outer loop resumes at the first
                // item of the next line. This only groups correctly when items of one line are
                // adjacent in the list.
                for (; index < list.size(); index++) {
                    GridItemInfo lineItem = (GridItemInfo) list.get(index);
                    if ((isVertical ? lineItem.row : lineItem.column) != line) {
                        break;
                    }
                    lineSize = Math.max(lineSize, (int) (isVertical ? ((GridItemInfo) list.get(index)).size & 4294967295L : ((GridItemInfo) list.get(index)).size >> 32));
                }
                totalSize += lineSize;
                lineCount++;
            }
            // The average uses integer division plus the spacing; for example, lines of 100 and
            // 120 with spacing 8 give 110 + 8 = 118.
            averageLineSize = totalSize / lineCount + lineInfo.mainAxisSpacing;
        }
        if (averageLineSize != 0) {
            // A 600 viewport over 118 gives 5 lines. An average of 0 or a quotient below 1 falls
            // through to 1, so a grid with visible items always reports at least one line.
            int lines = viewport / averageLineSize;
            if (lines >= 1) {
                return lines;
            }
        }
        return 1;
    }

    @Override
    public final boolean hasContent() {
        return !this.owner.layoutInfo().visibleItems.isEmpty();
    }

    @Override
    public final int firstVisibleIndex() {
        // The first index comes from the scroll position state, not from the visible item list.
        return this.owner.scrollPosition.indexState.getIntValue();
    }

    @Override
    public final int lastVisibleIndex() {
        // CollectionsKt.last throws NoSuchElementException when nothing is visible, so
        // hasContent() should be true before calling this.
        return ((GridItemInfo) CollectionsKt.last(this.owner.layoutInfo().visibleItems)).index;
    }
}
