package unnamed

import android.view.View

/** Told when a window's root view is added to or removed from the window manager. */
fun interface OnRootViewsChangedListener {
    fun onRootViewsChanged(view: View, added: Boolean)
}
