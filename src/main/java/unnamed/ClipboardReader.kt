package unnamed

import android.content.ClipboardManager
import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope with the context whose clipboard it reads. */
class CoroutineScope2(val context: Context, override val coroutineContext: CoroutineContext) : CoroutineScope

/**
 * Clipboard text that passed the time check. Compose code also uses it as a position: two floats
 * packed in [packedValue] (x in the high half).
 */
class ClipboardTimestampResult(val content: String?) {
    var packedValue = 0L

    /** When the text was copied (SwitchingFunction1 kind 26). */
    var timestamp = 0L

    constructor(packedValue: Long) : this(null as String?) {
        this.packedValue = packedValue
    }

    companion object {
        private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        private fun x(packed: Long) = Float.fromBits((packed ushr 32).toInt())
        private fun y(packed: Long) = Float.fromBits(packed.toInt())

        /** The position times factor. */
        @JvmStatic fun scale(factor: Float, packed: Long) = pack(x(packed) * factor, y(packed) * factor)

        /** copy() as compiled: mask bit 1 keeps x and sets y to value, bit 2 keeps y and sets x. */
        @JvmStatic fun copy(packed: Long, mask: Int, value: Float) =
            pack(if (mask and 1 != 0) x(packed) else value, if (mask and 2 != 0) y(packed) else value)

        /** The offset from b to a. */
        @JvmStatic fun minus(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))

        @JvmStatic fun distance(offset: Long): Float = kotlin.math.hypot(x(offset), y(offset))
    }
}

object ClipboardReader {
  class Snapshot(val timestamp: Long, val content: String?)

  fun read(scope: CoroutineScope2): Snapshot {
    val manager = scope.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = manager.primaryClip
    val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(scope.context)?.toString() else null
    return Snapshot(manager.primaryClipDescription?.timestamp ?: 0L, text)
  }
}

object ClipboardTimeChecker {
  /** True when the copy time is known and at most [tolerance] seconds ago. */
  fun check(scope: CoroutineScope2, timestamp: Long, tolerance: Float): Boolean =
    timestamp != 0L && System.currentTimeMillis() - timestamp <= (tolerance * 1000).toLong()
}
