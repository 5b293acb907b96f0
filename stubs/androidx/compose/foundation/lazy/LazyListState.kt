// Stand-in for Compose foundation's lazy list state: the first item shown.
package androidx.compose.foundation.lazy

class LazyListState(val firstVisibleItemIndex: Int = 0)
