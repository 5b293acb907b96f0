package unnamed

import android.view.KeyEvent

/** A slider's value range, from start to end. */
class FloatValueRange(@JvmField val start: Float, @JvmField val end: Float)

object IntRanges {
    /** value kept within range; a range whose end is below its start throws. */
    @JvmStatic
    fun clampToRange(value: Float, range: FloatValueRange): Any = value.coerceIn(range.start, range.end)
}

/** Compose's KeyEvent: the Android key event it wraps. */
class KeyEventHolder(@JvmField val nativeKeyEvent: KeyEvent)

object KeyMapping {
    /** Compose's Key of an Android key code: the code in the high 32 bits. */
    @JvmStatic
    fun keyFromCode(keyCode: Int): Long = keyCode.toLong() shl 32
}

/** Compose's keys that move a slider; the number pad's keys stand in for the arrows and page keys. */
object Keys {
    @JvmField val DIRECTION_UP = KeyMapping.keyFromCode(KeyEvent.KEYCODE_DPAD_UP)
    @JvmField val DIRECTION_DOWN = KeyMapping.keyFromCode(KeyEvent.KEYCODE_DPAD_DOWN)
    @JvmField val DIRECTION_LEFT = KeyMapping.keyFromCode(KeyEvent.KEYCODE_DPAD_LEFT)
    @JvmField val DIRECTION_RIGHT = KeyMapping.keyFromCode(KeyEvent.KEYCODE_DPAD_RIGHT)
    @JvmField val MOVE_HOME = KeyMapping.keyFromCode(KeyEvent.KEYCODE_MOVE_HOME)
    @JvmField val MOVE_END = KeyMapping.keyFromCode(KeyEvent.KEYCODE_MOVE_END)
    @JvmField val PAGE_UP = KeyMapping.keyFromCode(KeyEvent.KEYCODE_PAGE_UP)
    @JvmField val PAGE_DOWN = KeyMapping.keyFromCode(KeyEvent.KEYCODE_PAGE_DOWN)
    @JvmField val NUMPAD_UP = KeyMapping.keyFromCode(KeyEvent.KEYCODE_NUMPAD_8)
    @JvmField val NUMPAD_DOWN = KeyMapping.keyFromCode(KeyEvent.KEYCODE_NUMPAD_2)
    @JvmField val NUMPAD_LEFT = KeyMapping.keyFromCode(KeyEvent.KEYCODE_NUMPAD_4)
    @JvmField val NUMPAD_RIGHT = KeyMapping.keyFromCode(KeyEvent.KEYCODE_NUMPAD_6)
    @JvmField val NUMPAD_HOME = KeyMapping.keyFromCode(KeyEvent.KEYCODE_NUMPAD_7)
    @JvmField val NUMPAD_END = KeyMapping.keyFromCode(KeyEvent.KEYCODE_NUMPAD_1)
    @JvmField val NUMPAD_PAGE_UP = KeyMapping.keyFromCode(KeyEvent.KEYCODE_NUMPAD_9)
    @JvmField val NUMPAD_PAGE_DOWN = KeyMapping.keyFromCode(KeyEvent.KEYCODE_NUMPAD_3)

    @JvmStatic
    fun matches(key: Long, other: Long) = key == other
}

/** A slider's float value (Compose's mutable float state). */
class FloatState(var value: Float)

/** A slider's callbacks: onValueChange runs after each change of its value. */
class SliderController(@JvmField val onValueChange: () -> Unit)

/** One frame of a running animation (Compose's AnimationScope): the value it has reached. */
class AnimationFrame(private val current: Float) {
    fun value(): Any = current
}
