/*
 * Tests camera capture callbacks under Robolectric. A callback runnable reports a capture as
 * started or cancelled, by its task's config id. A high-speed session wrapper unwraps to the
 * session it holds. A close task closes an image reader. A result dispatcher hands results to an
 * executor, and records the executor's refusal as a failure on its holder.
 */
package unnamed

import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.impl.CameraCaptureCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.RejectedExecutionException

/** Capture callbacks: started/cancelled captures, the high-speed session, closing, results. */
@RunWith(RobolectricTestRunner::class)
class CaptureCallbacksTest {
    @Test fun capturesAreReportedStartedOrCancelledByTheirConfigId() {
        val events = mutableListOf<String>()
        val callback = object : CameraCaptureCallback() {
            override fun onCaptureStarted(captureConfigId: Int) { events += "started $captureConfigId" }
            override fun onCaptureCancelled(captureConfigId: Int) { events += "cancelled $captureConfigId" }
        }
        // The last argument picks the event: 0 reports the capture started and 1 reports it
        // cancelled, each with the task's id.
        CaptureCallbackRunnable(callback, CaptureRequestHelper, CaptureTask(4), 0).run()
        CaptureCallbackRunnable(callback, CaptureRequestHelper, CaptureTask(5), 1).run()
        assertEquals(listOf("started 4", "cancelled 5"), events)
    }

    @Test fun theHighSpeedWrapperUnwrapsToItsSession() {
        // No camera device opens a session here, so one is made without its constructor.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        // allocateInstance runs no constructor, so the session's fields stay at their defaults.
        // Only the object's identity is checked.
        val session = unsafe.allocateInstance(Class.forName("android.hardware.camera2.impl.CameraConstrainedHighSpeedCaptureSessionImpl")) as CameraConstrainedHighSpeedCaptureSession
        val wrapper = ConstrainedHighSpeedSessionWrapper(SessionOwner(), session, object : SessionListener {}, Handler(Looper.getMainLooper()))
        // unwrap returns the held session for its own class and for the CameraCaptureSession
        // supertype, and null for an unrelated class.
        assertSame(session, wrapper.unwrap(CameraConstrainedHighSpeedCaptureSession::class))
        assertSame(session, wrapper.unwrap(CameraCaptureSession::class))
        assertNull(wrapper.unwrap(String::class))
    }

    @Test fun theCloseTaskClosesTheImageReader() {
        val reader = ImageReader.newInstance(64, 48, ImageFormat.YUV_420_888, 2)
        SafeCloseTask(SafeCloseImageReaderProxy(reader), 0).run()
        // Acquiring an image afterwards throws IllegalStateException, showing the task closed the
        // reader.
        assertThrows(IllegalStateException::class.java) { reader.acquireNextImage() }
    }

    @Test fun aResultIsHandedToTheExecutorAndARefusedOneFailsTheHolder() {
        val received = mutableListOf<Any?>()
        val listener = object : OutcomeListener { override fun onResult(result: Outcome) { received += result.value } }
        val queued = mutableListOf<Runnable>()
        val holder = ApiHolder()
        // This executor only queues the runnable, so the listener gets nothing until the queued
        // task is run.
        ResultDispatcher(holder, listener) { queued += it }.onResult(Outcome("done"))
        assertEquals(listOf<Any?>(), received)
        queued.single().run()
        assertEquals(listOf<Any?>("done"), received)

        val refusal = RejectedExecutionException("shut down")
        // The executor throws at once, so the result never reaches the listener. The holder's
        // failure wraps that same exception instead.
        ResultDispatcher(holder, listener) { throw refusal }.onResult(Outcome("late"))
        assertSame(refusal, (holder.failure as WrappedException).original)
        assertEquals(listOf<Any?>("done"), received)
    }
}
