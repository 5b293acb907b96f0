package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.widget.FrameLayout

/** The soft-keyboard side of a window's bar controller; the bar calls don't use it. */
interface ControllerDelegate

/** A window's system bar appearance, read and set through its insets controller (API 30+). */
abstract class SystemBarsController(@JvmField val window: Window, @JvmField val delegate: ControllerDelegate?) {
    @JvmField protected val insetsController: WindowInsetsController = window.insetsController!!

    abstract fun isNavigationBarLight(): Boolean
    abstract fun isStatusBarLight(): Boolean
    abstract fun setNavigationBarLight(light: Boolean)
    abstract fun setStatusBarLight(light: Boolean)
    abstract fun setSwipeBehavior()
}

/** The window whose navigation bar colour an animator sets. */
class SystemBarController(@JvmField val window: Window)

/** A layout with a black scrim over its content, as see-through as its alpha says. */
class ScrimLayout(context: Context) : FrameLayout(context) {
    private val scrim = ColorDrawable(Color.BLACK).also { it.alpha = 0 }

    init {
        foreground = scrim
    }

    fun setScrimAlpha(alpha: Int) {
        scrim.alpha = alpha
        invalidate()
    }
}

/** A highlight drawn on [hostView] with two paints that fade together. */
class FadingHighlight(@JvmField val firstPaint: Paint, @JvmField val secondPaint: Paint, @JvmField val hostView: View)

/** A drawable that redraws itself on every animation frame. */
abstract class AnimatedDrawable : Drawable()
