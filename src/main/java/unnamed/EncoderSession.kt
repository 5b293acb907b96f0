package unnamed

import android.view.Surface
import androidx.camera.core.SurfaceRequest
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor

/**
 * A video encoder session: the encoder and the surface that feeds it. A recorder makes one per
 * surface request, with the factory that makes its encoder and the executors it runs on.
 */
class EncoderSession @JvmOverloads constructor(
    @JvmField val encoderFactory: ((Executor?, EncoderConfig) -> Any)? = null,
    @JvmField val executor: Executor? = null,
    @JvmField val callbackExecutor: Executor? = null,
) {
    @JvmField var activeSurface: Surface? = null
    @JvmField var encoder: Any? = null
    /** Set with the encoder once the session no longer needs it. */
    @JvmField val readyToRelease: SettableFuture<Any?> = SettableFuture.create()
    @JvmField var closed = false
    /** One of [EncoderSessionStates], as its ordinal + 1; starts NOT_INITIALIZED. */
    @JvmField var state = 1
    @JvmField var surfaceRequest: SurfaceRequest? = null
    @JvmField var releasedCompleter: FutureCompleter? = null
    @JvmField var releasedFuture: CompleterFuture? = null
    @JvmField var readyToReleaseCompleter: FutureCompleter? = null
    @JvmField var readyToReleaseFuture: CompleterFuture? = null

    fun close() {
        closed = true
    }
}
