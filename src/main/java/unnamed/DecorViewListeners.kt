package unnamed

import android.view.ViewTreeObserver
import android.view.Window

/** The listeners attached to one decor view, kept to detach them again. */
class DecorViewListeners(
    val preDrawListener: ViewTreeObserver.OnPreDrawListener,
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener,
    val touchEventInterceptor: TouchEventInterceptor,
    val window: Window,
)
