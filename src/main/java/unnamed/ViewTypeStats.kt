package unnamed

/** How often a view class was captured. */
class ViewTypeStats(val className: String) {
    var count = 0

    override fun toString() = "$className x$count"
}
