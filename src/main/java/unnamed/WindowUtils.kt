package unnamed

import android.view.View
import android.view.Window

object WindowUtils {
    /** The window a root view is the decor view of, or null for other root views (toasts, popups). */
    fun windowOf(rootView: View): Window? {
        var type: Class<*>? = rootView.javaClass
        while (type != null && type != View::class.java) {
            try {
                return type.getDeclaredField("mWindow").apply { isAccessible = true }.get(rootView) as? Window
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }
}
