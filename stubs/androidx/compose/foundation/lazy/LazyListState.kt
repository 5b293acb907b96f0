// Stand-in for Compose foundation's lazy list state: the first item shown, remembered by the composition.
package androidx.compose.foundation.lazy

class LazyListState(val firstVisibleItemIndex: Int = 0)

fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0) =
    androidx.compose.runtime.remember { LazyListState(initialFirstVisibleItemIndex) }
