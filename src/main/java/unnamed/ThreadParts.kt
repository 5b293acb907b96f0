package unnamed

import android.os.HandlerThread
import android.os.Process
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Thread options: [f] the executor settings ([ExecutorSettings]), [d] the thread priority. */
class ThreadOptions(@JvmField val f: Any?, @JvmField val d: Int)

/** Executor settings: [a] is the executor to use, or null to make one. */
class ExecutorSettings(@JvmField val a: Executor?)

/** What a released resource is. */
enum class ReleasedResourceKind { THREAD }

/** Resources made for a client, released together when it closes. */
class ClientResourceRegistry {
    private val releases = ArrayList<Pair<ReleasedResourceKind, ThreadResourceRelease>>()

    fun a(kind: ReleasedResourceKind, release: ThreadResourceRelease) {
        synchronized(releases) { releases.add(kind to release) }
    }

    /** Runs each release once, newest first. */
    fun close() {
        val all = synchronized(releases) { releases.toList().also { releases.clear() } }
        all.asReversed().forEach { it.second.run() }
    }
}

/** Releases what [target] holds: kind 17 quits a handler thread, 18 shuts an executor down. */
class ThreadResourceRelease(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            17 -> (target as HandlerThread).quitSafely()
            else -> (target as ExecutorService).shutdown()
        }
    }
}

/** Names threads with a prefix and a running count. */
class CountingThreadNamer(private val prefix: String) {
    private val count = AtomicInteger()

    fun next(): String = prefix + count.incrementAndGet()
}

/** Makes named threads that run at [priority] (a Process thread priority). */
class PriorityThreadFactory(private val priority: Int, private val naming: CountingThreadNamer) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread({
        Process.setThreadPriority(priority)
        runnable.run()
    }, naming.next())
}
