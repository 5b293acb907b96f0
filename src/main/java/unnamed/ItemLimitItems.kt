package unnamed

/** One item that a list's "more items" indicator counts: its index in the list and its size. */
class Item(val startIndex: Int, val size: Int)

/** Gives the list state whose item count a "more items" indicator compares against. */
class ContentPadding(private val listState: () -> ItemCount) {
    fun state(): ItemCount = listState()
}

/** How many items a list holds. */
class ItemCount(val count: Int)
