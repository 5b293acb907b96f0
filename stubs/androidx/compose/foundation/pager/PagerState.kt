// Stand-in for Compose foundation's pager state: the page shown.
package androidx.compose.foundation.pager

abstract class PagerState(val currentPage: Int = 0)
