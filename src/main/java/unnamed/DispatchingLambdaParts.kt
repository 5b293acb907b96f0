package unnamed

import android.view.View
import android.view.Window
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import io.intercom.android.sdk.m5.navigation.transitions.TransitionArgs
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.serialization.descriptors.SerialDescriptor

// The types DispatchingLambda's kinds take. Only kind 3 is created by
// a file of this repository (ConversationScreenKt, not in the build); the rest are declared with
// the members the kinds use.

class z92(@JvmField val c: Any?)

// Kinds 1 and 24: the messenger's navigation.
interface MessengerNavigator {
    /** The entry below the current one, or null at the start. */
    fun b(): Any?

    /** Goes back one entry. */
    fun d()
    fun navigate(route: Any?, transitionArgs: TransitionArgs)
}
class MessengerRoute(@JvmField val a: Any?)
object MessengerNavigation {
    @JvmStatic fun i(navigator: MessengerNavigator, transitionArgs: TransitionArgs, route: Any?, flags: Int) = navigator.navigate(route, transitionArgs)
}

// Kind 2
interface pj2
class il2(@JvmField val e: Any?, @JvmField val d: Any?)
class lj8(val first: Any?, val second: Any?, val target: pj2)

// Kind 3: a conversation entry removed from the screen state: the view model's ConversationState, whose map is its parts.
open class ConversationStateBase(@JvmField val a: Map<*, *>) {
    companion object {
        /** The data class's copy with defaults: bit 0 of the last value leaves [a] as it was. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun b(state: ConversationStateBase, parts: Map<*, *>, vararg rest: Any?): ConversationStateBase =
            (state as ConversationState).copy(parts = (if ((rest.last() as Int) and 1 != 0) state.a else parts) as Map<String, PendingPart>)
    }
}

// Kind 4
interface NotificationPermissionLauncher { fun a(input: String) }

// Kinds 5 and 6: the create-ticket form.
interface CreateTicketFormState
abstract class CreateTicketFormModel(
    @JvmField val a0: MetricsTracker,
    @JvmField val b0: String?,
    @JvmField val c0: Long?,
    @JvmField val V: Source,
    @JvmField val e0: AtomicStateFlow,
    @JvmField val Z: CoroutineContext,
) : ViewModel() {
    abstract fun b(attachments: List<*>)

    class Source(@JvmField val a: String?)
}
/** Submits the create-ticket form; its body is not in this repository. */
class CreateTicketSubmitTask(val state: CreateTicketFormState, val model: CreateTicketFormModel, val scope: Any?, completion: Continuation<*>?, val kind: Int)

// Kinds 7 and 8: the date pickers' selections, in epoch milliseconds.
interface DatePickerSelection { fun k(): Long? }
interface DateRangePickerSelection {
    fun l(): Long?
    fun k(): Long?
}

// Kind 9: a position rounded to whole pixels.
interface PositionInput
interface PositionResolver { fun J(value: PositionInput): Long }
object PixelRounding {
    /** Two packed floats rounded to two packed ints. */
    @JvmStatic fun e(packed: Long): Long {
        val x = Float.fromBits((packed shr 32).toInt()).roundToInt()
        val y = Float.fromBits(packed.toInt()).roundToInt()
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}
class RoundedPosition(val packedValue: Long)

// Kinds 10 to 12
interface gcc
class bcc(@JvmField val d: Function1<Any?, Any?>)
interface md8
interface ej3 { fun e(item: md8, animate: Boolean) }
/** A survey answer as its text. */
class SurveyTextAnswer(val answer: String)

// Kind 13: an enum serializer's descriptor, made once.
class EnumDescriptorHolder(@JvmField val b: Array<Enum<*>>, @JvmField val c: SerialDescriptor?)

// Kind 15
interface gy

// Kinds 18 and the default: the status bar's light or dark icons, by API level.
class ViewControllerDelegate(@JvmField val view: View) : ControllerDelegate
abstract class StatusBarAppearance {
    /** Light status bars (dark icons) or not. */
    abstract fun f(light: Boolean)
}
open class StatusBarAppearanceApi30(window: Window, delegate: ControllerDelegate) : StatusBarAppearance() {
    private val bars = AppearanceController(window, delegate)

    override fun f(light: Boolean) = bars.setStatusBarLight(light)
}
class StatusBarAppearanceApi35(window: Window, delegate: ControllerDelegate) : StatusBarAppearanceApi30(window, delegate)
/** Below API 30 the decor view's flag says it. */
open class StatusBarAppearanceLegacy(private val window: Window, delegate: ControllerDelegate) : StatusBarAppearance() {
    override fun f(light: Boolean) {
        val decor = window.decorView
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        @Suppress("DEPRECATION")
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
class StatusBarAppearanceApi26(window: Window, delegate: ControllerDelegate) : StatusBarAppearanceLegacy(window, delegate)
interface HeaderThemeState { fun getValue(): Any? }
/** The header's theme: its colour as the server sends it ("#RRGGBB"). */
interface HeaderTheme
class HeaderThemeFromHeader(@JvmField val f: Header) : HeaderTheme {
    class Header(@JvmField val e: Colors)
    class Colors(@JvmField val f: String)
}
class HeaderThemeFromColors(@JvmField val b: Colors) : HeaderTheme {
    class Colors(@JvmField val b: String)
}
/** Compose colours from the server's hex colours. */
object ServerColors {
    /** "#RRGGBB" at [alpha] (0 to 1), as a Compose colour (a packed long to Java). */
    @JvmStatic @JvmName("g") fun g(alpha: Float, hex: String): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(
        ComposeColorPacking.packColor(ColorMath.setAlphaComponent(ColorUtils.parseColor(hex), (alpha * 255).roundToInt())).toULong())

    /** Whether a packed colour is light, so what is drawn on it should be dark. */
    @JvmStatic fun f(color: Long): Boolean = ColorUtils.isLightColor(ComposeColorPacking.toInt(color))
}

// Kinds 19 to 21: values read from a node's composition locals.
interface fy4 : LocalConsumerNode
interface ny4 : LocalConsumerNode
interface iy4 { fun x0(): Any? }
object cb9 { @JvmField val a = Any() }

// Kinds 22, 27 and 28
class qs7(@JvmField val a: Any?, @JvmField val d: Any?)
interface ql5 { fun d(node: Modifier.Node) }
interface a52
