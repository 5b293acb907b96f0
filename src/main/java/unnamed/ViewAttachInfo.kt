package unnamed

import android.view.View

object ViewAttachInfo {
    /** 0 while the view has never been attached to its window. */
    fun windowAttachCount(view: View): Int = if (view.isAttachedToWindow) 1 else 0
}
