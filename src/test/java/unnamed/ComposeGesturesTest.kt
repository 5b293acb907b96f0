/*
 * Drives gesture code through a fake pointer scope that hands out queued events and, once they run
 * out, suspends until cancelled. The first test runs a gesture loop with an observer whose first
 * press throws CancellationException, and checks from the recorded calls that the loop drops that
 * gesture's move and up before handling the next ones. The second resolves a long-press wait into
 * an ObjectRef and checks which result each event sequence gives. The third invokes a press
 * handler that stores the offset and runs an action found in the composition locals, then checks
 * that sendWhileNotNull stops at the first null.
 */
package unnamed

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/** Compose (b): the gesture loops on a node's pointer events, and a press writing its offset. */
class ComposeGesturesTest {
    /** A pointer input node's events as Compose hands them over, one a wait; then none come. */
    class Events(vararg events: ParticipantList) : PointerEventScope {
        private val queue = ArrayDeque(events.toList())
        /**
         * Width 100 and height 100 are packed as two ints in the high and low halves, so an x of
         * 150 falls outside.
         */
        override val size = (100L shl 32) or 100L
        override val extendedTouchPadding = 0L
        override var currentEvent = ParticipantList(0, emptyList())

        override suspend fun awaitPointerEvent(pass: Phase): ParticipantList {
            // Once the queue is empty this suspends until the job is cancelled, so a loop never
            // sees an event that was not queued.
            currentEvent = queue.removeFirstOrNull() ?: awaitCancellation()
            return currentEvent
        }
    }

    /**
     * The x bits go in the high half; masking the y bits keeps a negative pattern from
     * sign-extending over x.
     */
    private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    /**
     * Builds a one-pointer event at (x, 10); consuming the change happens before the event is
     * handed out.
     */
    private fun event(x: Float, pressed: Boolean, was: Boolean, type: Int = 0, consumed: Boolean = false) =
        ParticipantList(type, listOf(ParticipantInfo(pack(x, 10f), 0L, pressed, was).also { if (consumed) it.consume() }))
    private val down get() = event(10f, true, false)
    private val move get() = event(20f, true, true)
    private val up get() = event(20f, false, true)

    @Test fun eachGestureTellsItsDownAndReleaseAndACancelledOneWaitsForAllPointersUp() = runBlocking {
        val told = ArrayList<String>()
        var cancelFirst = true
        val observer = object : PressReleaseObserver {
            override fun b() {
                told += "down"
                if (cancelFirst) {
                    cancelFirst = false
                    throw CancellationException()
                }
            }
            override fun d() { told += "up" }
        }
        val events = Events(down, move, up, down, move, up, down, up)
        // The loop suspends on the empty queue, so the single yield below lets every queued event
        // be handled before the assertion.
        val job = launch { events.resumeLoop(coroutineContext) { TokenRefreshLoop(observer) } }
        yield()
        assertEquals(listOf("down", "down", "up", "down", "up"), told)
        job.cancelAndJoin()
    }

    /**
     * resolveChildJob writes its verdict into the ref's a field, which is returned.
     */
    private fun longPress(vararg events: ParticipantList): Any? = ObjectRef(0).also { runBlocking { Events(*events).resolveChildJob(Phase.Main, it) } }.a

    @Test fun aLongPressWaitEndsReleasedDeepPressedOrCancelled() {
        val release = up
        assertSame(release.changes[0], (longPress(move, move, release) as LongPressReleased).change)
        // An up that is also a deep press counts as released.
        assertEquals(LongPressReleased::class, longPress(event(20f, false, true, type = 2))!!::class)
        assertSame(LongPressDeepPressed.a, longPress(event(20f, true, true, type = 2)))
        assertSame(LongPressCanceled.a, longPress(event(150f, true, true)))
        assertSame(LongPressCanceled.a, longPress(event(20f, true, true, consumed = true)))
        // A plain move is skipped, and the consumed change that follows still cancels the wait.
        assertSame(LongPressCanceled.a, longPress(move, event(20f, true, true, consumed = true)))
    }

    @Test fun aPressRunsTheProvidedActionAndKeepsWhereItWent() {
        val ran = ArrayList<String>()
        val target = OffsetTarget()
        target.compositionLocalMap = mapOf(LocalKeys.targetLocal to PressAction { ran += "action" })
        val press = PackedOffsetUpdate(target, null)
        // The continuation is never resumed, so the call must finish without suspending, returning
        // Unit.
        val result = press.invoke(object : PointerScope {}, PackedOffset(pack(3f, 4.5f)), Continuation<Any?>(EmptyCoroutineContext) {})
        assertEquals(Unit, result)
        assertEquals(listOf(3f, 4.5f), listOf(target.offsetX, target.offsetY))
        assertEquals(listOf("action"), ran)

        val values = ArrayList<Any?>()
        val source = listOf(1, 2, null, 3).iterator()
        // The 3 after the null is never read, because sending stops at the first null.
        runBlocking { object : SuspendingValueSink { override suspend fun b(value: Any?) { values += value } }.sendWhileNotNull { source.next() } }
        assertEquals(listOf<Any?>(1, 2), values)
    }
}
