package unnamed

import android.view.KeyEvent

object KeyEventTypes {
    /** Compose's KeyEventType: 2 key down, 1 key up, 0 unknown. */
    @JvmStatic fun typeOf(event: KeyEvent) = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
