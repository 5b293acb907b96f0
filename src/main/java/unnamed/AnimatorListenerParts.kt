package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.intercom.android.sdk.models.Conversation
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.RequestBody

// What DispatchingAnimatorListener's kinds animate. Kind 2 (the messenger's launcher) runs from the
// app; the others are declared with the members their kinds use.

/**
 * The messenger's launcher button: a click plays a short press on [view] and, when it ends,
 * DispatchingAnimatorListener kind 2 logs the click and opens the messenger.
 */
class LauncherAnimation(val view: View) : View.OnClickListener {
    init {
        view.setOnClickListener(this)
    }

    override fun onClick(clicked: View) {
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(PRESS_MS).setListener(DispatchingAnimatorListener(this, 2)).start()
    }

    private companion object {
        const val PRESS_MS = 100L
    }
}

/** The screen the messenger opens on. */
enum class LaunchScreen { DEFAULT }

object LaunchIntents {
    const val EXTRA_SCREEN = "io.intercom.android.sdk.LAUNCH_SCREEN"

    /** Opens the messenger's root screen at [screen]; a context that is no activity starts it in a new task. */
    @JvmStatic fun create(context: Context, screen: LaunchScreen, defaults: Int): Intent =
        Intent(context, io.intercom.android.sdk.m5.IntercomRootActivity::class.java)
            .putExtra(EXTRA_SCREEN, screen.name)
            .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
}

// Kind 1: an animated drawable's callbacks.
interface ListenableAnimation {
    val callbacks: List<AnimationCallback>
}

interface AnimationCallback {
    fun onAnimationStart(animation: ListenableAnimation)
    fun onAnimationEnd(animation: ListenableAnimation)
}

// Kind 7: an in-app notification preview, stacked over the app, dismissed.
interface NotificationPreview : View.OnTouchListener {
    val manager: Manager
    val conversation: Conversation
    val view: View
    var stackIndex: Int
    val compact: Boolean
    val anchorY: Int
    fun applyFrontStyle(context: Context)
    fun bind(parent: ViewGroup, inflater: LayoutInflater, animate: Boolean, compact: Boolean)

    interface Manager {
        val metricTracker: MetricsTracker
        val inflater: LayoutInflater
        val bottomPaddingService: Host
        val activeNotifications: MutableMap<String, NotificationPreview>
        val toDismiss: MutableCollection<Conversation>
        var showing: Boolean
        fun displayQueued(inflater: LayoutInflater, parent: ViewGroup)
    }

    interface Host {
        val apiProvider: Provider<*>
        val viewModel: InAppViewModel
        fun currentActivity(): Activity?
        fun rootView(activity: Activity): ViewGroup
    }

    companion object {
        /** How far a preview at [index] in the stack sits above the front one. */
        @JvmStatic fun stackOffset(context: Context, index: Int, compact: Boolean): Int =
            Dimensions.dpToPx((if (compact) 4f else 8f) * index, context)
    }
}

/** The in-app previews' state: the conversations shown and the ids dismissed. */
data class InAppState(val conversations: List<Conversation>, val dismissedIds: Set<String>)

interface InAppViewModel {
    val uiState: UiState
    val mutableUiState: MutableStateFlow<InAppState>

    interface UiState {
        val source: StateFlow<InAppState>
    }
}

interface ConversationsApi {
    val userIdentity: UserParams
    val service: Service
    val callback: Callback
    fun addCommonParams(params: MutableMap<String, Any?>)

    interface UserParams {
        fun userParams(): Map<String, Any?>
    }

    interface Service {
        fun dismissConversations(body: RequestBody): Call
    }
}

// Kinds 3, 8 and 12 to 17.
interface RemovalAnimation {
    val item: Item

    interface Item {
        val view: View
    }
}

interface SlideController {
    val view: View
    fun setSlideOffset(offset: Float)
}

interface SequencedAnimation {
    fun onSequenceEnd()
}

interface RestartableAnimation {
    fun reset()
}

interface AnimationEndAction {
    val endAction: Runnable
}

interface ProgressAnimation {
    var running: Boolean
    fun host(): View
    fun onStarted()
}

interface FrameCycleAnimation {
    var frameIndex: Int
    var frameChanged: Boolean
    val spec: Spec

    interface Spec {
        val frames: List<Any?>
    }
}
