package unnamed

import android.os.Handler
import android.view.Surface

// The video renderer's types that SurfaceCallback uses. No media player runs here: the player
// hands the renderer its output surface and its event listener.

/** Told of the renderer's output surface. */
interface SurfaceListener {
    fun onSurfaceEvent(surface: SurfaceEvent)

    fun onSurfaceReleased()

    fun onSurfaceRendered()

    fun onSurfaceLost()
}

class SurfaceEvent

fun interface WakeupCallback {
    fun onWakeup()
}

fun interface VideoEventListener {
    fun onRenderedFirstFrame(output: Any, renderTimeMs: Long)
}

/** Hands a renderer's events to its listener on the handler's thread (none without a handler). */
class VideoEventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: VideoEventListener?)

/** Kind 3: the first frame was rendered on the surface at the given time. */
class RenderEventTask(
    @JvmField val kind: Int,
    @JvmField val renderTimeMs: Long,
    @JvmField val dispatcher: VideoEventDispatcher,
    @JvmField val surface: Surface,
) : Runnable {
    override fun run() {
        dispatcher.listener?.onRenderedFirstFrame(surface, renderTimeMs)
    }
}

/** A video renderer's output: its surface, whether a frame was rendered, and the frames dropped. */
class VideoRenderer(@JvmField val eventDispatcher: VideoEventDispatcher) {
    @JvmField var outputSurface: Surface? = null
    @JvmField var wakeupCallback: WakeupCallback? = null
    @JvmField var firstFrameRendered = false
    @JvmField var droppedInputBuffers = 0
    @JvmField var droppedFrames = 0
    @JvmField var consecutiveDroppedFrames = 0
    @JvmField var maxConsecutiveDroppedFrames = 0

    fun updateDroppedCounters(droppedInputBufferCount: Int, droppedDecoderBufferCount: Int) {
        droppedInputBuffers += droppedInputBufferCount
        val dropped = droppedInputBufferCount + droppedDecoderBufferCount
        droppedFrames += dropped
        consecutiveDroppedFrames += dropped
        maxConsecutiveDroppedFrames = maxOf(maxConsecutiveDroppedFrames, consecutiveDroppedFrames)
    }
}
