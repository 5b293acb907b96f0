package unnamed

import android.graphics.Bitmap
import android.os.HandlerThread
import android.util.LruCache
import com.amplitude.android.sessionreplay.config.PrivacyConfig

/**
 * Drawn view content by node id, until it is encoded; sized in bytes. The privacy config decides
 * what may be drawn at all.
 */
class ViewCache(
    @Volatile var privacyConfig: PrivacyConfig,
    private val logger: SessionReplayLogger,
) {
    val bitmapCache =
        object : LruCache<Int, Bitmap>(MAX_BYTES) {
            override fun sizeOf(key: Int, value: Bitmap): Int = value.byteCount
        }

    /** Thread for copying surface content; this app's views draw into a plain canvas, so it is not started. */
    val handlerThread = HandlerThread("amplitude-session-replay-pixel-copy")

    private companion object {
        const val MAX_BYTES = 16 * 1024 * 1024
    }
}
