package unnamed

object ItemSizes {
    /** The item's size along the layout's scrolling axis. */
    @JvmStatic
    fun mainAxisSize(item: PositionedItem, isHorizontal: Boolean): Int {
        val size = item.getSize()
        return if (isHorizontal) (size shr 32).toInt() else size.toInt()
    }
}
