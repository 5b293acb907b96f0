/*
 * Exercises coroutine building blocks one test at a time: an await with a time limit, a
 * continuation resumed by a job's completion, a thread-local context element, executor and
 * dispatcher conversions, text helpers, a collector that aborts a flow, lifecycle-bound
 * collection, a single-flight cache and select on a custom channel. Most tests run inside
 * runBlocking's one thread and call settle so launched coroutines reach their next suspension
 * before assertions. Calls through suspendCoroutineUninterceptedOrReturn let the raw continuation
 * reach code that either returns a value at once or resumes it later.
 */
package unnamed

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleRegistry
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/** Continuation frames, context elements, executor bridges, channels and collectors. */
class CoroutinesTest {
    /**
     * Twenty yields give the other coroutines on this thread turns to run until they suspend.
     */
    private suspend fun settle() = repeat(20) { yield() }

    /**
     * awaitResult receives the raw continuation and either returns its value directly or resumes
     * the continuation later.
     */
    private suspend fun awaitWithin(limit: Long, block: suspend CoroutineScope.() -> Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { AwaitCalls.awaitResult(limit, block, it) }

    @Test fun awaitResultResumesThroughItsFrameOrGivesNullAfterTheLimit() = runBlocking {
        assertEquals("done", awaitWithin(5_000) { delay(10); "done" })
        // The 10-second block overruns the 20 ms limit, so the call gives null instead of
        // throwing.
        assertNull(awaitWithin(20) { delay(10_000); "late" })
        // A timeout of the block's own, well before the limit, is not this call's.
        assertThrows(TimeoutCancellationException::class.java) {
            runBlocking { awaitWithin(5_000) { withTimeout(10) { delay(10_000) } } }
        }
        // The last expression is assertThrows, which returns the exception; Unit makes the body's
        // type Unit.
        Unit
    }

    private suspend fun awaitThrough(job: Deferred<Any?>): Any? = suspendCoroutineUninterceptedOrReturn { caller ->
        val waiter = CoroutineContinuation(1, caller.intercepted())
        // The waiter is prepared before the resumer attaches, and awaitResult's value or
        // suspension marker is returned to suspendCoroutineUninterceptedOrReturn.
        waiter.prepare()
        CompletionResumer(waiter).attachTo(job)
        waiter.awaitResult()
    }

    @Test fun completionResumerResumesTheWaiterWithTheJobsValueOrCause() = runBlocking {
        val value = CompletableDeferred<Any?>()
        val waiting = async { awaitThrough(value) }
        settle()
        // The waiter stays suspended until the deferred completes.
        assertFalse(waiting.isCompleted)
        value.complete(7)
        assertEquals(7, waiting.await())
        val failed = CompletableDeferred<Any?>().apply { completeExceptionally(IllegalStateException("no")) }
        // The deferred's cause is rethrown to the waiter rather than returned as a value.
        assertThrows(IllegalStateException::class.java) { runBlocking { awaitThrough(failed) } }
        Unit
    }

    @Test fun threadLocalElementHoldsItsValueOnlyWhileItsCoroutineRuns() = runBlocking {
        val local = ThreadLocal<String>().apply { set("outer") }
        val seen = mutableListOf<String?>()
        val inner = launch(ThreadLocalElement("inner", local)) {
            seen += local.get()
            yield()
            seen += local.get()
        }
        launch { seen += local.get() }
        inner.join()
        // The inner coroutine sees "inner" before and after yielding, while the coroutine that
        // runs during its suspension sees "outer", so the value is set only while the element's
        // coroutine runs.
        assertEquals(listOf("inner", "outer", "inner"), seen)
        assertEquals("outer", local.get())
        // One key per thread-local: a second element for it replaces the first.
        val context = ThreadLocalElement("a", local) + ThreadLocalElement("b", local)
        // Both elements share the key built from the thread-local, so the right-hand one replaces
        // the left.
        assertEquals("b", (context[ThreadStateKey(local)] as ThreadLocalElement).value)
    }

    @Test fun executorBridgesRunTasksAndUnwrapOnTheWayBack() {
        val pool = Executors.newSingleThreadExecutor { Runnable -> Thread(Runnable, "pool") }
        val dispatcher = pool.asCoroutineDispatcher()
        // Converting back returns the original executor rather than a wrapper.
        assertSame(pool, dispatcher.asExecutor())
        assertTrue(runBlocking(dispatcher) { Thread.currentThread().name }.startsWith("pool"))
        (dispatcher as ExecutorCoroutineDispatcher).close()
        // Closing the dispatcher shuts its executor down.
        assertTrue(pool.isShutdown)

        val limited = Dispatchers.Default.limitedParallelism(1)
        val executor = limited.asExecutor()
        // The conversion works the other way too: the executor of a dispatcher converts back to
        // that same dispatcher.
        assertSame(limited, executor.asCoroutineDispatcher())
        val ran = CountDownLatch(1)
        executor.execute { ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
    }

    @Test fun textHelpersMatchOneWrappingPairAndIndentBlocks() {
        assertTrue("( 'a' )".isWrappedMatch("'a'"))
        assertTrue("x".isWrappedMatch("x"))
        // The outer parentheses belong to two separate pairs, so stripping them is not a match.
        assertFalse("(a)(b)".isWrappedMatch("a)(b"))
        assertFalse("a)".isWrappedMatch("a"))
        assertEquals("    \n    a,\n    b\n    },", listOf("a", "b").joinBlock())
        // An empty list gives just the closing brace, with no indented lines.
        assertEquals(" }", emptyList<Any>().joinBlock())
        assertEquals("    a,b    },", listOf("a", "b").joinItemsWithComma())
    }

    @Test fun transformingCollectorKeepsTheFirstMatchAndStopsTheFlow() = runBlocking {
        val holder = ResultHolder()
        val emitted = mutableListOf<Int>()
        val collector = TransformingCollector({ (it as Int) > 1 }, holder, 0)
        try {
            flow { for (i in 1..5) { emitted += i; emit(i) } }.collect(collector)
            fail("collection went on past the match")
        } catch (e: AbortCollectionException) {
            // The exception names the collector that threw it, so only that collector's abort is
            // caught.
            assertSame(collector, e.owner)
        }
        assertEquals(2, holder.value)
        // Emission stops right after 2, the first value over 1, which the holder keeps.
        assertEquals(listOf(1, 2), emitted)
    }

    private class Screen(state: Any?, events: List<Any?> = emptyList()) : LifecycleOwner {
        val states = MutableStateFlow(state)
        val seen = mutableListOf<Any?>()
        /**
         * Lazily supplies a holder whose events flow replays the given events.
         */
        override val holder = lazy<Any?> { object : DispatcherHolder { override val events = flow { events.forEach { emit(it) } } } }
        override val viewModel = object : StateOwner { override val state = states }
        override suspend fun onEvent(event: Any?) { seen += "event $event" }
        override suspend fun onState(state: Any?) { seen += state }
    }

    @Test fun lifecycleFlowLambdaCollectsOnlyWhileStartedUntilDestroyed() = runBlocking {
        val lifecycle = LifecycleRegistry { throw UnsupportedOperationException() }
        lifecycle.handleLifecycleEvent(Event.ON_CREATE)
        val screen = Screen("a")
        val collecting = launch { LifecycleFlowLambda(screen, lifecycle, 0).invoke() }
        settle()
        assertEquals(emptyList<Any?>(), screen.seen)
        lifecycle.handleLifecycleEvent(Event.ON_START)
        settle()
        screen.states.value = "b"
        settle()
        lifecycle.handleLifecycleEvent(Event.ON_STOP)
        settle()
        screen.states.value = "c"
        settle()
        // While stopped, "c" is not collected.
        assertEquals(listOf("a", "b"), screen.seen)
        lifecycle.handleLifecycleEvent(Event.ON_START)
        settle()
        // Restarting collection picks up the state flow's current value, "c".
        assertEquals(listOf("a", "b", "c"), screen.seen)
        lifecycle.handleLifecycleEvent(Event.ON_DESTROY)
        collecting.join()
        // Destruction ends the collection normally rather than by cancellation.
        assertFalse(collecting.isCancelled)

        // Events of the holder reach the screen too; a cancelled collection lets go of the flow.
        val started = LifecycleRegistry { throw UnsupportedOperationException() }
        started.handleLifecycleEvent(Event.ON_START)
        val other = Screen(null, listOf("x"))
        val events = launch { LifecycleFlowLambda(other, started, 1).invoke() }
        val states = launch { LifecycleFlowLambda(other, started, 0).invoke() }
        settle()
        // Only the collector with index 0 subscribes to the state flow; index 1 collects the
        // holder's events.
        assertEquals(1, other.states.subscriptionCount.value)
        events.cancel()
        states.cancel()
        settle()
        assertEquals(setOf("event x", null), other.seen.toSet())
        // Cancelling the collectors removes their subscription to the state flow.
        assertEquals(0, other.states.subscriptionCount.value)
    }

    @Test fun cacheHolderFetchesAKeyOnceAtATimeAndFreesItHoweverTheFetchEnds() = runBlocking {
        val gate = CompletableDeferred<FetchResult>()
        val fetcher = object : ItemFetcher {
            override suspend fun fetch(params: Any?, attempt: Int): FetchResult = when (params) {
                "throws" -> throw IOException("down")
                "fails" -> FetchResult.FailureResult("bad")
                "hangs" -> CompletableDeferred<FetchResult>().await()
                else -> gate.await()
            }
        }
        // The exception handler keeps the IOException from the throwing fetch out of the test's
        // own coroutine.
        val cache = CacheHolder(fetcher, CoroutineScope(Job() + CoroutineExceptionHandler { _, _ -> }))
        val first = cache.request(FetchRequest("k", "waits"))!!
        // While a fetch for a key is in flight, a second request for it is refused with null.
        assertNull(cache.request(FetchRequest("k", "waits")))
        gate.complete(FetchResult.SuccessResult("v"))
        first.join()
        assertEquals("v", (cache.outcomes["k"] as EmptyAnswerItem).value)
        cache.request(FetchRequest("f", "fails"))!!.join()
        assertEquals("bad", (cache.outcomes["f"] as FailureOutcome).payload)
        // A fetch that throws, or is cancelled, delivers nothing and still frees its key.
        cache.request(FetchRequest("t", "throws"))!!.join()
        cache.request(FetchRequest("h", "hangs"))!!.cancelAndJoin()
        assertEquals(setOf("k", "f"), cache.outcomes.keys)
        // The throwing and cancelled fetches stored no outcome, and no key remains in flight.
        assertEquals(emptySet<Any>(), cache.inFlight)
    }

    @Test fun selectReceivesFromReceiveChannelCoreThroughItsRegistrationFunction() = runBlocking {
        val core = ReceiveChannelCore(Channel.UNLIMITED)
        @Suppress("UNCHECKED_CAST") val channel = core as Channel<Any?>
        val waiting = async { select<Any?> { channel.onReceive { it } } }
        settle()
        channel.send("x")
        assertEquals("x", waiting.await())
        channel.send("y")
        assertEquals("y", select<Any?> { channel.onReceive { it } })
        // Both selects registered through RegisterSelectReceiveFunction.
        assertEquals(2L, ReceiveChannelCore.counterUpdater.get(core))
    }
}
