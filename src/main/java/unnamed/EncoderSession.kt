package unnamed

import android.view.Surface
import com.google.common.util.concurrent.SettableFuture

/** A video encoder session: the encoder and the surface that feeds it. */
class EncoderSession {
    @JvmField var activeSurface: Surface? = null
    @JvmField var encoder: Any? = null
    /** Set with the encoder once the session no longer needs it. */
    @JvmField val readyToRelease: SettableFuture<Any?> = SettableFuture.create()
    @JvmField var closed = false

    fun close() {
        closed = true
    }
}
