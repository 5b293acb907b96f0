/*
 * Turns each emitted list of items into one flag for downstream. The flag is whether the items
 * that fit within maxSize, taken from the end of the list, are fewer than count minus the first
 * item's startIndex.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class ItemLimitCollector(
    val downstream: FlowCollector<Boolean>,
    val maxSize: Float,
    val contentPadding: ContentPadding
) : FlowCollector<List<Item>> {
    override suspend fun emit(value: List<Item>) {
        val count: Int = contentPadding.state().count
        val startIndex: Int = value.firstOrNull()?.startIndex ?: 0
        var acc = 0
        // Take items while the size accumulated before each one still fits
        val filteredList = value.reversed().takeWhile { item ->
            val fits = acc <= maxSize
            acc += item.size
            fits
        }
        // With count 10, startIndex 4 and 5 items fitting, 6 > 5 emits true. An empty list uses
        // startIndex 0 and emits count > 0.
        val isLimited: Boolean = count - startIndex > filteredList.size
        downstream.emit(isLimited)
    }
}
