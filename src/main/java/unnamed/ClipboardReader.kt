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

    constructor(packedValue: Long) : this(null as String?) {
        this.packedValue = packedValue
    }

    /** Offsets packed as two float bits (x high, y low), as PointerTapPressNode measures a move. */
    companion object {
        @JvmStatic fun minus(a: Long, b: Long): Long = DpSizes.pack(x(a) - x(b), y(a) - y(b))

        @JvmStatic fun distance(offset: Long): Float = kotlin.math.hypot(x(offset), y(offset))

        private fun x(offset: Long) = Float.fromBits((offset ushr 32).toInt())
        private fun y(offset: Long) = Float.fromBits(offset.toInt())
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
