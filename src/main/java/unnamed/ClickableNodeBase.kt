package unnamed

import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Compose foundation's clickable modifier node: its enabled state, click, press interactions and
 * the coroutine scope its gesture jobs run in. Its host hands it key events, pointer changes and a
 * semantics receiver; the subclass decides what they mean.
 */
abstract class ClickableNodeBase(
    @JvmField val interactionSource: InteractionEmitter?,
    @JvmField val indication: Any?,
    @JvmField var enabled: Boolean,
    /** Whether the interaction source came from the node's creator (true for PointerTapPressNode). */
    @JvmField val sourceFromCreator: Boolean,
    @JvmField val onClickLabel: String?,
    @JvmField val role: Any?,
    @JvmField val onClick: Function0<*>,
) : Modifier.Node(), LocalConsumerNode {
    @JvmField var pressInteraction: Press? = null
    @JvmField var pointerNode: Any? = null

    /** A local provided where the node's layout node was composed, else its default. */
    override fun currentValueOf(key: Any?): Any? {
        val locals = compositionLocalMap
        return if (locals != null && locals.containsKey(key)) locals[key] else (key as CompositionLocal<*>).defaultFactory()
    }

    abstract fun cancelKeyInput()
    abstract fun handleKeyDown(keyEvent: KeyEvent): Boolean
    abstract fun handleKeyUp(keyEvent: KeyEvent)
    abstract fun handleChanges(pointerEventsList: ChangeList, pass: Phase)
    abstract fun cancelChangeInput()
    abstract fun onCancelPointerInput()
    abstract fun fillSemantics(semantics: SemanticsReceiver)

    open fun onPointerEvent_H0pRuoY(pointerEvent: ParticipantList, pass: Phase, bounds: Long) {}

    open fun onReset() {
        pressInteraction = null
    }

    fun invokeClick() {
        onClick.invoke()
    }

    /** Compose makes the indication lazily here; none is drawn in this build. */
    fun prepareInput() {}

    fun <T> delegate(node: T): T = node

    fun startPress(change: PointerChange) = press(change.position)

    fun handleTapPress(change: ParticipantInfo) = press(change.position)

    private fun press(position: Long) {
        val press = Press(position)
        interactionSource?.emit(press)
        pressInteraction = press
    }

    fun releasePress(position: Long, fromChanges: Boolean) {
        pressInteraction?.let { interactionSource?.emit(PressRelease(it)) }
        pressInteraction = null
    }

    fun resetInteraction(fromChanges: Boolean) {
        pressInteraction?.let { interactionSource?.emit(PressCancel(it)) }
        pressInteraction = null
    }

    /** How far beyond its bounds a touch still counts; no minimum touch size is kept here. */
    fun extendedBounds(bounds: Long): Long = 0L
}

fun interface InteractionEmitter {
    fun emit(interaction: Any)
}

/** A key's state while it is held (no such state is kept yet). */
class KeyPressState

object KeyEvents {
    /** Compose's Key: the key code in the high 32 bits. */
    @JvmStatic fun keyOf(event: KeyEvent): Long = event.keyCode.toLong() shl 32
}

/** A pointer change as the ChangeList pass hands it over; positions are packed float offsets. */
class PointerChange(
    @JvmField val position: Long,
    @JvmField val uptime: Long,
    @JvmField val pressed: Boolean,
    @JvmField val previousPressed: Boolean,
) {
    @JvmField var consumed = false
}

object ChangeChecks {
    @JvmStatic fun isDown(change: PointerChange) = !change.consumed && !change.previousPressed && change.pressed
}

/** The pointer input node a clickable node delegates to. */
class PointerInputHandler(@JvmField val node: ClickableNodeBase)

class ViewConfig(private val slop: Float) {
    fun touchSlop() = slop
}

interface Haptics

/** Haptic feedback on a view; with no view there is nothing to vibrate. */
class VibrationHaptics(private val view: View?) : Haptics {
    /** Type 0 is a long press. */
    fun perform(type: Int) {
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}

/**
 * PointerTapPressNode's long-press jobs: after the long-press timeout the long press runs. Kind 0
 * is the pointer-event path (it marks pressStarted), 1 the change-list path (pressCancelled, so
 * the release doesn't click), 2 a held key.
 */
class PressTask(private val node: PointerTapPressNode, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(ViewConfiguration.getLongPressTimeout().toLong())
        node.onLongPress?.invoke()
        when (kind) {
            0 -> node.pressStarted = true
            1 -> node.pressCancelled = true
        }
        if (kind != 2 && node.hasLongPressCallback) {
            (NodeLocals.currentValueOf(node, Locals.HAPTICS) as VibrationHaptics).perform(0)
        }
    }
}
