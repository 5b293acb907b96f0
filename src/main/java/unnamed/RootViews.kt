package unnamed

import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks the process's window root views. The window manager keeps them in one list
 * (WindowManagerGlobal.mViews); that list is swapped for one that reports additions and removals.
 */
object RootViews {
    val tracker = Tracker()

    class Tracker {
        val listeners = CopyOnWriteArrayList<OnRootViewsChangedListener>()

        /** The window manager's root views; the reporting list is put in place first if it isn't yet. */
        val rootViews: List<View>
            get() {
                val views = install() ?: return emptyList()
                val lock = windowLock ?: return emptyList()
                return synchronized(lock) { views.toList() }
            }

        @Volatile
        private var windowLock: Any? = null

        private fun install(): MutableList<View>? =
            try {
                val globalClass = Class.forName("android.view.WindowManagerGlobal")
                val global = globalClass.getMethod("getInstance").invoke(null)!!
                val field = globalClass.getDeclaredField("mViews").apply { isAccessible = true }
                val lock = globalClass.getDeclaredField("mLock").apply { isAccessible = true }.get(global)!!
                windowLock = lock
                synchronized(lock) {
                    @Suppress("UNCHECKED_CAST")
                    val views = field.get(global) as MutableList<View>
                    if (views is ReportingList) views else ReportingList(views).also { field.set(global, it) }
                }
            } catch (e: Exception) {
                // Without access to the window manager's list no root view can be tracked.
                null
            }

        private inner class ReportingList(initial: List<View>) : ArrayList<View>(initial) {
            override fun add(element: View): Boolean = super.add(element).also { listeners.forEach { it.onRootViewsChanged(element, true) } }

            override fun removeAt(index: Int): View = super.removeAt(index).also { removed -> listeners.forEach { it.onRootViewsChanged(removed, false) } }

            override fun remove(element: View): Boolean = super.remove(element).also { if (it) listeners.forEach { l -> l.onRootViewsChanged(element, false) } }
        }
    }
}
