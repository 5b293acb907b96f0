/*
 * Turns touch-down and touch-up events into rrweb events and queues each one separately for the
 * session on the background queue.
 */
package unnamed

import android.view.MotionEvent
import com.amplitude.android.sessionreplay.SessionReplayInternal

/** Records touches as rrweb mouse-interaction events (TouchStart 7, TouchEnd 9) at screen coordinates. */
internal class ReplayTouchEventInterceptor(private val sessionReplay: SessionReplayInternal) : TouchEventInterceptor {
    override fun intercept(event: MotionEvent) {
        val type =
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> 7
                MotionEvent.ACTION_UP -> 9
                else -> return
            }
        // Source, id and the event type 3 are fixed for every touch; raw screen coordinates are
        // truncated, so a rawX of 120.7 becomes 120.
        val data = mapOf("source" to 2, "type" to type, "id" to 2, "x" to event.rawX.toInt(), "y" to event.rawY.toInt())
        sessionReplay.storeEventsForSessionInBackgroundQueue(
            listOf(ReplayEvent(System.currentTimeMillis(), sessionReplay.snapshotSequence.incrementAndGet(), 3, data)),
        )
    }
}
