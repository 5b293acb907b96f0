package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor

/** A list popup shown over its anchor: its window and the task that lays it out again. */
class PopupController(@JvmField val popupWindow: PopupWindow, @JvmField val anchorView: View) {
    @JvmField val updater = PopupUpdater(this)
}

/** Once the user scrolls the popup's list, it no longer needs the keyboard and may grow over its space. */
class PopupUpdater(private val owner: PopupController) : Runnable {
    override fun run() {
        owner.popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        owner.popupWindow.update()
    }
}

/** An action view told when its menu item expands or collapses. */
interface CollapsibleViewCallbacks {
    fun onActionViewExpanded()
    fun onActionViewCollapsed()
}

/** A sound a view plays. */
interface SoundEffectPlayer {
    fun a()
}

/** What a view command acts on. */
interface ViewDelegate

/** A map view's lifecycle, which view commands forward. */
interface MapViewDelegate : ViewDelegate {
    fun onStart()
    fun onStop()
    fun onReset()
    fun onFinish()
}

/** A fragment's state kept for its activity under the fragment's key. */
open class ActivityScopedHolder(@JvmField val activity: FragmentActivity, @JvmField val fragmentKey: String)

/** Told of list changes (inserts, removals, moves). */
interface UpdateCallback

/** Runs the list diffing off the main thread. */
interface BackgroundExecutor : Executor

/** Told when a differ's current list changes. */
interface ListChangeListener

/** A list listener that hands each change to its adapter's callback. */
class CallbackListChangeListener(@JvmField val callback: Callback) : ListChangeListener {
    interface Callback {
        fun onCurrentListChanged(previousList: List<*>, currentList: List<*>)
    }
}

/** Runs tasks on the main thread. */
class MainThreadExecutor(@JvmField val kind: Int) : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
