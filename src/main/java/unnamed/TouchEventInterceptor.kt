package unnamed

import android.view.MotionEvent

/** Sees each touch event a window dispatches. */
fun interface TouchEventInterceptor {
    fun intercept(event: MotionEvent)
}
