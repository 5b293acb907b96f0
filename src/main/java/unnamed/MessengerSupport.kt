package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import io.ably.lib.realtime.ChannelStateListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** A user-facing text given by its string resource. */
class StringResource(@StringRes val resId: Int) {
    fun resolve(context: Context): String = context.getString(resId)
}

/** An error value with a message and a code. */
open class CodedErrorMessage(@JvmField val message: Any?, @JvmField val code: Int)

object StringBuilderUtils {
    @JvmStatic fun appendWithSuffix(builder: StringBuilder, value: String?, suffix: Char): String = builder.append(value).append(suffix).toString()
    @JvmStatic fun appendWithSuffix(builder: StringBuilder, value: Any?, suffix: Char): String = builder.append(value).append(suffix).toString()
}

object RangeUtils {
    @JvmStatic fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}

interface LinkClickListener {
    fun onLinkClick(view: View, imageUrl: String, linkUrl: String)
}

/** Opens links in the browser. */
object LinkOpener {
    @JvmStatic fun open(url: String, context: Context, params: RequestParams?, inApp: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

// ── Chat screen state ────────────────────────────────────────────────────────────────────────────
data class ClipboardContent(val text: CharSequence)

enum class ChatEvent { ON_INITIALLY_RENDERED }

/** The chat screen's copied-text state; the first render clears it. */
class StateHolder {
    val state = MutableStateFlow<ClipboardContent?>(null)

    fun reset() {
        state.value = null
    }
}

// ── Lifecycle lookup for in-app views ────────────────────────────────────────────────────────────
interface LifecycleSource {
    fun getLifecycle(): Any?
}

object LifecycleLookup {
    /** The owner set on the view or its nearest ancestor, as AndroidX's view-tree owners are. */
    @JvmStatic fun findOwner(view: View): LifecycleSource? {
        var current: Any? = view
        while (current is View) {
            (current.getTag(finance.clapp.app.R.id.view_tree_lifecycle_owner) as? LifecycleSource)?.let { return it }
            current = current.parent
        }
        return null
    }
}

// ── Colours ─────────────────────────────────────────────────────────────────────────────────────
object ColorMath {
    /** A Compose colour (ARGB in the high 32 bits) with its alpha set to alpha (0 to 1). */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long =
        (((color ushr 32) and 0xFFFFFFL) or (Math.round(alpha * 255).toLong() shl 24)) shl 32

    @JvmStatic fun setAlphaComponent(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or (alpha shl 24)

    @JvmStatic fun calculateLuminance(color: Int): Double {
        fun channel(c: Int): Double = (c / 255.0).let { if (it < 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        return 0.2126 * channel(color shr 16 and 0xFF) + 0.7152 * channel(color shr 8 and 0xFF) + 0.0722 * channel(color and 0xFF)
    }

    /** Black or white, whichever reads on a packed Compose colour. */
    @JvmStatic fun contrastOf(color: Long): Long =
        if (calculateLuminance((color ushr 32).toInt()) > 0.5) 0xff000000L shl 32 else 0xffffffffL shl 32

    /** Source-over compositing of [foreground] on [background]. */
    @JvmStatic fun compositeColors(foreground: Int, background: Int): Int {
        val fa = (foreground ushr 24) / 255.0
        val ba = (background ushr 24) / 255.0
        val a = fa + ba * (1 - fa)
        if (a == 0.0) return 0
        fun mix(shift: Int) = (((foreground shr shift and 0xFF) * fa + (background shr shift and 0xFF) * ba * (1 - fa)) / a).toInt()
        return ((a * 255).toInt() shl 24) or (mix(16) shl 16) or (mix(8) shl 8) or mix(0)
    }
}

object ThemeResolver {
    @JvmStatic fun resolve(context: Context, attr: Int): TypedValue? =
        TypedValue().takeIf { context.theme.resolveAttribute(attr, it, true) }

    @JvmStatic fun resolveOrThrow(attr: Int, context: Context, owner: String?): TypedValue =
        resolve(context, attr) ?: throw IllegalArgumentException("$owner requires a value for the theme attribute ${context.resources.getResourceName(attr)}")
}

/** The realtime channel's side of the messenger: it takes the store's conversation events. */
class AblyManager {
    val events = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    /** Set once the channel has first attached (by `ChannelContinuityListener`). */
    var hasBeenAttached = false

    // The connection, cleared again on disconnect.
    var client: RealtimeClient? = null
    var channel: RealtimeChannel? = null
    var channelName: String? = null
    var authCallback: Any? = null
    var messageListener: Any? = null
    var connectionListener: Any? = null
    var channelListener: ChannelStateListener? = null
    var isConnected = false
    var connectJob: Job? = null
}

class EventCollector(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    val entries: MutableList<Any?> = ArrayList()

    override suspend fun emit(value: Any?) {
        (target as AblyManager).events.emit(value)
    }
}
