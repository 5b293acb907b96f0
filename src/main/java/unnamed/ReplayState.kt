/*
 * Holds recorder state read and written from several threads: concurrent collections track views
 * and their listeners, and volatile fields track snapshot state; detach undoes one decor view's
 * registration.
 */
package unnamed

import android.graphics.Point
import android.view.View
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The recorder's attached decor views and what the last snapshot was. */
class ReplayState {
    val decorViews = CopyOnWriteArrayList<View>()
    val viewListeners = ConcurrentHashMap<View, DecorViewListeners>()

    @Volatile var hasFullSnapshot = false

    @Volatile var lastViewNodeTree: ViewNode? = null

    @Volatile var screenSize: Point? = null

    fun detach(decorView: View) {
        decorViews.remove(decorView)
        // Views with no recorded listeners are only dropped from the list; otherwise their
        // pre-draw, global layout and touch hooks are removed as well.
        val listeners = viewListeners.remove(decorView) ?: return
        decorView.viewTreeObserver.removeOnPreDrawListener(listeners.preDrawListener)
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(listeners.globalLayoutListener)
        WindowCallbacks.listenersOf(listeners.window).touchEventInterceptors.remove(listeners.touchEventInterceptor)
    }
}
