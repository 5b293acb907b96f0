/*
 * Keeps one listener set for each window and wraps that window's callback in a dynamic proxy once,
 * on the first lookup. For each touch, the proxy first calls the interceptors. For each content
 * change, it first calls the decor-view listeners. It then forwards every call to the callback it
 * replaced.
 */
package unnamed

import android.view.MotionEvent
import android.view.Window
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners on a window's callback: the callback is wrapped once so that touch events reach the
 * interceptors and content changes (the decor view being set up) reach the decor-view listeners.
 */
class WindowCallbacks private constructor() {
    val touchEventInterceptors = CopyOnWriteArrayList<TouchEventInterceptor>()
    val decorViewReadyListeners = CopyOnWriteArrayList<OneShotDecorViewListener>()

    companion object {
        // Weak keys drop a listener set along with its window. The lock makes lookup and wrapping
        // happen only once per window.
        private val byWindow = WeakHashMap<Window, WindowCallbacks>()

        fun listenersOf(window: Window): WindowCallbacks =
            synchronized(byWindow) {
                byWindow.getOrPut(window) { WindowCallbacks().also { wrap(window, it) } }
            }

        private fun wrap(window: Window, listeners: WindowCallbacks) {
            val original = window.callback ?: return
            window.callback =
                Proxy.newProxyInstance(Window.Callback::class.java.classLoader, arrayOf(Window.Callback::class.java)) { _, method, args ->
                    when (method.name) {
                        "dispatchTouchEvent" -> listeners.touchEventInterceptors.forEach { it.intercept(args[0] as MotionEvent) }
                        "onContentChanged" -> listeners.decorViewReadyListeners.forEach { it.onDecorViewReady() }
                    }
                    try {
                        method.invoke(original, *(args ?: emptyArray()))
                    } catch (e: InvocationTargetException) {
                        // Rethrows what the original callback threw, not the reflection exception
                        // that wraps it.
                        throw e.targetException
                    }
                } as Window.Callback
        }
    }
}
