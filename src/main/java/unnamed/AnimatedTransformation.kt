package unnamed

import android.graphics.Canvas
import android.graphics.PostProcessor

/** Draws over each frame of an animated image; returns the frame's android.graphics.PixelFormat (UNKNOWN: unchanged). */
fun interface AnimatedTransformation {
    fun transform(canvas: Canvas): Int
}

/** Runs an AnimatedTransformation as the decoder's post-processor. */
class TransformationPostProcessor(private val transformation: AnimatedTransformation) : PostProcessor {
    override fun onPostProcess(canvas: Canvas): Int = transformation.transform(canvas)
}
