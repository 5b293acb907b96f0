package unnamed

import android.view.View

/** A view waiting to be captured, with the node it belongs under and its position in that node. */
class SnapshotQueueItem(val view: View, val parent: ViewNode? = null)
