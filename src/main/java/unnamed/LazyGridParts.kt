package unnamed

/** Compose's lazy grid state as GridMetrics reads it: its last layout pass and scroll position. */
class LazyGridState(@JvmField val scrollPosition: LazyGridScrollPosition) {
    @JvmField
    var layout = LazyGridLayoutInfo(0, emptyList(), LayoutOrientation.Vertical, 0L, 0)

    fun layoutInfo() = layout
}

/** Where a lazy grid is scrolled to: the index of its first visible item. */
class LazyGridScrollPosition(@JvmField val indexState: IntStateBase)

enum class LayoutOrientation { Vertical, Horizontal }

/** An item a lazy grid shows: its row and column (-1 for none), size (width high, height low), index. */
class GridItemInfo(@JvmField val row: Int, @JvmField val column: Int, @JvmField val size: Long, @JvmField val index: Int)

/** One layout pass of a lazy grid; the viewport size is packed as an item's size is. */
class LazyGridLayoutInfo(
    @JvmField val totalItemsCount: Int,
    @JvmField val visibleItems: List<GridItemInfo>,
    @JvmField val orientation: LayoutOrientation,
    private val viewport: Long,
    @JvmField val mainAxisSpacing: Int,
) {
    fun viewportSize() = viewport
}

/** What a scroll indicator reads of a lazy layout. */
interface ScrollMetrics {
    fun totalItemCount(): Int
    fun visibleLineCount(): Int
    fun hasContent(): Boolean
    fun firstVisibleIndex(): Int
    fun lastVisibleIndex(): Int
}
