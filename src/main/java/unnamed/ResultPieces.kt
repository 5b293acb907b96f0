package unnamed

import android.net.Uri
import androidx.camera.core.SurfaceRequest

// The small types that ResultDispatcher and its ValueRouter hand results to.

/** Told of a task's outcome. */
interface OutcomeListener {
    fun onResult(result: Outcome)
}

/** The pending call that a result belongs to; failed when the result can't be handed on. */
class ApiHolder {
    @Volatile @JvmField var failure: Throwable? = null

    fun fail(error: Throwable) {
        failure = error
    }
}

/** Hands [result] to [listener] where it runs (kind 6: on the dispatcher's executor). */
class ResultTask(
    @JvmField val kind: Int,
    @JvmField val holder: ApiHolder,
    @JvmField val listener: OutcomeListener,
    @JvmField val result: Outcome,
    @JvmField val flag: Boolean,
) : Runnable {
    override fun run() = listener.onResult(result)
}

class UriHolder {
    @JvmField var uri: Uri? = null
}

/** Told when a preview surface may be released. */
interface SurfaceReleaseCallback {
    fun onSurfaceReleased()
}

/** Told how a surface request ended. */
interface SurfaceResultHandler {
    fun onResult(result: SurfaceRequest.Result)
}
