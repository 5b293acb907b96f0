package unnamed

import android.hardware.camera2.CameraCaptureSession
import android.os.Handler
import android.view.Surface
import androidx.camera.core.DynamicRange
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableOptionsBundle
import kotlin.reflect.KClass

// The camera pipeline's own small types that the media area's camera files use.

/** A read-only camera config over the options of [bundle]. */
class OptionsConfig(private val bundle: MutableOptionsBundle) : Config by bundle

/** A capture session of the camera pipeline: hands out the framework session it wraps. */
open class CaptureSessionWrapper(
    @JvmField val owner: SessionOwner,
    @JvmField val captureSession: CameraCaptureSession,
    @JvmField val listener: SessionListener,
    @JvmField val handler: Handler,
) {
    open fun unwrap(type: KClass<*>): Any? =
        if (type == CameraCaptureSession::class) captureSession else null
}

/** Session state callbacks of the camera pipeline. */
interface SessionListener

/** One capture's request metadata: the id of the capture config it was built from. */
class CaptureTask(@JvmField val captureConfigId: Int)

object CaptureRequestHelper {
    @JvmStatic fun captureIdOf(task: CaptureTask): Int = task.captureConfigId
}

/** The dynamic-range profiles a camera supports. */
interface DynamicRangeProfiles2 {
    fun getSupportedProfiles(dynamicRange: DynamicRange): List<*>
    fun getSupportedDynamicRanges(): Set<*>
}

/** The output that a still capture's postview image is drawn on. */
class PostviewOutput(@JvmField val surface: Surface)

/** A camera frame's image. */
class FrameImage(@JvmField val width: Int, @JvmField val height: Int)

/** What the camera reports about a frame. */
data class FrameInfo(val timestampNs: Long, val rotationDegrees: Int)
