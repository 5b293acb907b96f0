/*
 * Drives a VideoRenderer through a SurfaceCallback under Robolectric, with a dispatcher that posts
 * events to a main-looper handler. The first-frame event is queued and only delivered once the
 * main looper is idled. The test also checks that consecutive lost frames are counted and that
 * releasing the surface calls the wake-up callback.
 */
package unnamed

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video renderer's output surface: first frame, lost frames and wake-ups. */
@RunWith(RobolectricTestRunner::class)
class VideoSurfaceTest {
    @Test fun aRenderedFrameIsReportedOnTheHandlerAndLostFramesAreCounted() {
        val events = mutableListOf<Any>()
        // The listener appends the output it is given, here the surface.
        val renderer = VideoRenderer(VideoEventDispatcher(Handler(Looper.getMainLooper())) { output, _ -> events += output })
        val callback = SurfaceCallback(renderer)

        // Without an output surface nothing is reported or counted.
        callback.onSurfaceRendered()
        callback.onSurfaceLost()
        assertFalse(renderer.firstFrameRendered)
        assertEquals(0, renderer.droppedFrames)

        val surface = Surface(SurfaceTexture(0))
        renderer.outputSurface = surface
        callback.onSurfaceRendered()
        assertTrue(renderer.firstFrameRendered)
        // The flag is set at once, but the report is only posted to the handler.
        assertTrue(events.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the looper delivers the single event, which carries the current output surface.
        assertSame(surface, events.single())

        callback.onSurfaceLost()
        callback.onSurfaceLost()
        // Two losses in a row make the longest run of dropped frames 2.
        assertEquals(2, renderer.maxConsecutiveDroppedFrames)

        var woken = false
        // The wake-up callback set here is the one run when the surface is released.
        renderer.wakeupCallback = WakeupCallback { woken = true }
        callback.onSurfaceReleased()
        assertTrue(woken)
    }
}
