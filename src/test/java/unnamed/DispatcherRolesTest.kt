/*
 * Checks the watchdog timeout queue and two measurement flags. Under the queue's lock, nine
 * timeouts are scheduled latest first, then removed one by one while the heap's root is checked to
 * be the soonest left. A 1 ns timeout is then awaited as due, and scheduling with a zero timeout
 * fails an assertion.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.concurrent.withLock

/** The Dispatcher's roles outside the messenger: watchdog queue and measurement flags. */
class DispatcherRolesTest {
    @Test fun theWatchdogQueueKeepsTheSoonestTimeoutFirstAndHandsOutDueOnes() {
        WatchdogTimeout.lock.withLock {
            // Nine timeouts, latest first, so the heap both reorders and grows.
            val nodes = (9 downTo 1).map { i -> WatchdogTimeout().also { Dispatcher.scheduleTimeout(it, i * 10_000_000_000L, false) } }
            for (node in nodes.reversed()) {
                // The heap is indexed from 1, so slot 1 is its root, the soonest timeout still
                // queued.
                assertSame(node, WatchdogTimeout.queue.heap[1])
                WatchdogTimeout.queue.remove(node)
            }
            val due = WatchdogTimeout()
            Dispatcher.scheduleTimeout(due, 1L, false)
            Thread.sleep(1)
            assertSame(due, Dispatcher.awaitTimeout())
            assertEquals(2, due.state)
            assertThrows(AssertionError::class.java) { Dispatcher.scheduleTimeout(WatchdogTimeout(), 0L, false) }
        }
    }

    @Test fun measurementFlagsFallBackToTheirDefaults() {
        assertEquals(10, Dispatcher.MAX_REALTIME_EVENTS_PER_DAY.value())
        // 43,200,000 ms is twelve hours.
        assertEquals(43_200_000L, Dispatcher.UPLOAD_BACKOFF_PERIOD.value())
    }
}
