package unnamed

import android.view.View

object ViewUtils {
    /** A view is captured when it is shown and has a size. */
    fun isCapturable(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0
}
