package unnamed

// Types that LambdaDispatcher's kinds name and that no code of this repository creates: declared
// with the members the kinds use.

// Kind 5: an animated-bounds layout scope.
interface AnimatedBoundsTarget { fun packedSize(): Long }
interface AnimatedBoundsScope {
    fun target(): AnimatedBoundsTarget
    fun setValue(key: LayoutValueKeys, value: Float)
}
enum class LayoutValueKeys { WIDTH, OFFSET }

// Kinds 7, 22 and 26: semantics properties.
class SemanticsKey(val name: String) {
    override fun toString() = name
}
object SemanticsKeys {
    @JvmField val MARKER = SemanticsKey("Marker")
    @JvmField val ROLE = SemanticsKey("Role")
    @JvmField val LONG_CLICK = SemanticsKey("OnLongClick")
}
/** The semantics setters' delegated properties (Kotlin's $$delegatedProperties). */
interface PropertyReference

object StringBuilderOutlines {
    @JvmStatic fun appendTwo(builder: StringBuilder, first: String?, second: String?) = builder.append(first).append(second).toString()
}

interface ResettableNode { fun reset() }

// Kind 18: the platform's text style.
enum class StandardPlatformStyle { DEFAULT }
enum class TvPlatformStyle { DEFAULT }

/** A Compose class's stability flags ($stable). */
object StableMarker { @JvmField val stable = 0 }

// Kinds 27 and 28: a pager's saved state, [page, offset, page count].
/** The page count a restored pager reads from its saved list. */
class PageCountSupplier(val saved: List<*>, val kind: Int) : () -> Int {
    override fun invoke() = saved[2] as Int
}
class RestoredPagerState(val currentPage: Int, val currentPageOffsetFraction: Float, val pageCount: () -> Int)
class RestoredLazyPagerState(val currentPage: Int, val currentPageOffsetFraction: Float, val pageCount: () -> Int) {
    companion object {
        /** The companion, as the compiled restore code reads it. */
        @JvmField val DEFAULTS: Any = this
    }
}
