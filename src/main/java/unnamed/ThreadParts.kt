package unnamed

import android.os.HandlerThread
import android.os.Process
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Thread options: [f] the executor settings ([of1]), [d] the thread priority. */
class k11(@JvmField val f: Any?, @JvmField val d: Int)

/** Executor settings: [a] is the executor to use, or null to make one. */
class of1(@JvmField val a: Executor?)

/** What a released resource is. */
enum class tf1 { THREAD }

/** Resources made for a client, released together when it closes. */
class vf1 {
    private val releases = ArrayList<Pair<tf1, dxa>>()

    fun a(kind: tf1, release: dxa) {
        synchronized(releases) { releases.add(kind to release) }
    }

    /** Runs each release once, newest first. */
    fun close() {
        val all = synchronized(releases) { releases.toList().also { releases.clear() } }
        all.asReversed().forEach { it.second.run() }
    }
}

/** Releases what [target] holds: kind 17 quits a handler thread, 18 shuts an executor down. */
class dxa(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            17 -> (target as HandlerThread).quitSafely()
            else -> (target as ExecutorService).shutdown()
        }
    }
}

/** Names threads with a prefix and a running count. */
class bm(private val prefix: String) {
    private val count = AtomicInteger()

    fun next(): String = prefix + count.incrementAndGet()
}

/** Makes named threads that run at [priority] (a Process thread priority). */
class am(private val priority: Int, private val naming: bm) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread({
        Process.setThreadPriority(priority)
        runnable.run()
    }, naming.next())
}
