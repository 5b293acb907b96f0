package unnamed

import android.view.View
import android.view.Window

/** Runs the action once, with the decor view, when the window's decor view is ready, then removes itself. */
class OneShotDecorViewListener(
    private val listeners: WindowCallbacks,
    private val window: Window,
    private val action: (View) -> Unit,
) {
    fun onDecorViewReady() {
        val decorView = window.peekDecorView() ?: return
        listeners.decorViewReadyListeners.remove(this)
        action(decorView)
    }
}
