/*
 * Holds the contracts Dispatcher's roles implement and the small types they need. It covers a
 * start-command flow for shared flows, an SQLite open helper whose schema version and hooks come
 * from a callback, and measurement flags that register in one global list and read a shared
 * override map. It also holds a watchdog whose timeouts sit in a binary min-heap, all guarded by
 * one static lock and condition. The watchdog thread takes due timeouts from
 * Dispatcher.awaitTimeout while holding that lock and fires each one only after letting go of it.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import android.view.GestureDetector
import androidx.annotation.StringRes
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

// The contracts that Dispatcher's roles implement, and the small types those roles use.

interface EquivalencePolicy { fun equivalent(value: Any?, other: Any?): Boolean }
interface StartPolicy { fun command(subscriptionCount: StateFlow<Int>): CommandFlow }
interface AttributesProvider { fun attributesFor(key: MetadataKey?): Map<*, *> }
interface ValueTransformer { fun transform(spacing: Spacing?): Spacing? }
interface ReturnTypeProvider { fun getReturnType(): JsValueType }
interface FlagProvider { fun isEnabled(): Boolean }
interface ConfigFlagSupplier { fun value(): Any? }
interface IdentityFunction { fun identity(value: Any?): Any? }
interface ArgumentsCollector { fun collectArguments(scope: ArgumentScope, list: ArrayList<*>) }
interface OpenHelperFactory { fun create(config: TaggedHolder): OpenHelper }
interface VisibilityErrorReporter { fun reportCannotInferVisibility(descriptor: VisibilityDescriptor?) }
interface MessageInfoLookup {
    fun isSupported(aClass: Class<*>): Boolean
    fun messageInfoFor(aClass: Class<*>): MessageSchemaInfo?
}
interface ScaleProvider { fun getScale(f: Float): Float }
/** A task's outcome without a value. */
interface ResultListener {
    fun onSuccess()
    fun onFailure(error: ResultError)
}
class ResultError(val message: String?)

class MetadataKey(val name: String) {
    companion object {
        /** expo-updates' extra params, kept in its JSON data. */
        @JvmField val EXTRA_PARAMS = MetadataKey("extraParams")
    }
}
class Spacing(val start: Float, val top: Float, val end: Float, val bottom: Float)
class VisibilityDescriptor(val name: String)
class ArgumentScope
interface TouchHandler { fun getFilter(): Any? }
enum class JsValueType { JS_UNDEFINED, JS_NULL, JS_BOOLEAN, JS_NUMBER, JS_STRING, JS_OBJECT, JS_ARRAY, JS_ARRAY_BUFFER, JS_FUNCTION, READABLE_MAP, BOOLEAN_ARRAY }

/** Touch gestures for the view that created the Dispatcher (kind 26). */
class GestureListener(val owner: Dispatcher, val kind: Int) : GestureDetector.SimpleOnGestureListener()

// ── SharingStarted.Lazily: start on the first subscriber and never stop ─────────────────────────
interface CommandFlow : Flow<SharingCommand>

/**
 * Suspends until the subscriber count turns positive, then emits START once and returns without
 * ever emitting STOP. For counts 0, 0, 2, START goes out when 2 is seen, and sharing then runs for
 * good.
 */
class LazyStartBlock(val subscriptionCount: StateFlow<Int>, val continuation: Any?, val kind: Int) {
    suspend fun invoke(collector: FlowCollector<SharingCommand>) {
        subscriptionCount.first { it > 0 }
        collector.emit(SharingCommand.START)
    }
}

/**
 * Each collect runs the block anew, so every collector does its own wait for a first subscriber.
 */
class BlockFlow(val block: LazyStartBlock, val kind: Int) : CommandFlow {
    override suspend fun collect(collector: FlowCollector<SharingCommand>) = block.invoke(collector)
}

// ── Database open helper ─────────────────────────────────────────────────────────────────────────
interface OpenHelper {
    fun getWritableDatabase(): SQLiteDatabase
}

abstract class OpenHelperCallback(@JvmField val version: Int) {
    abstract fun onCreate(db: SQLiteDatabase)
    abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}

/**
 * The callback's version goes to SQLiteOpenHelper, so onUpgrade gets the version stored in the
 * database file as oldVersion and callback.version as newVersion.
 */
class DatabaseOpenHelper(context: Context, name: String, val callback: OpenHelperCallback) :
    SQLiteOpenHelper(context, name, null, callback.version), OpenHelper {
    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)
}

// ── Measurement flags ────────────────────────────────────────────────────────────────────────────
class MeasurementFlag(val name: String, private val default: Any) {
    /**
     * An override with this flag's name wins over the default, whatever its type. A flag made with
     * default 5L returns a String if a String was stored under its name.
     */
    fun get(): Any = MeasurementConfigSupplier.instance.get()[name] ?: default
}

object MeasurementFlagList {
    @JvmField val flags: MutableList<MeasurementFlag> = ArrayList()
}

class MeasurementConfigSupplier {
    private val overrides = ConcurrentHashMap<String, Any>()

    /** The flag values set so far, by flag name. */
    fun get(): MutableMap<String, Any> = overrides

    companion object {
        @JvmField val instance = MeasurementConfigSupplier()
    }
}

class MeasurementFlagFactory {
    /**
     * Each call appends a new flag, so two calls with one name list two flags that read the same
     * override.
     */
    fun longFlag(default: Long, id: Int, name: String): MeasurementFlag =
        MeasurementFlag(name, default).also { MeasurementFlagList.flags.add(it) }

    fun booleanFlag(name: String, default: Boolean): MeasurementFlag =
        MeasurementFlag(name, default).also { MeasurementFlagList.flags.add(it) }

    companion object {
        @JvmField val instance = MeasurementFlagFactory()
    }
}

// ── Protobuf-lite message info ───────────────────────────────────────────────────────────────────
// LiteMessage, the message base, is LiteMessage.java.
open class MessageSchemaInfo(val defaultInstance: LiteMessage, val info: String, val objects: Array<Any?>)

object ErrorSupport {
    @JvmStatic fun report(message: String, e: Throwable) { Log.e("MessageInfo", message, e) }
}

object ArgumentErrors {
    @JvmStatic fun report(message: String) { Log.e("MessageInfo", message) }

    /** An argument that breaks the callee's contract. */
    @JvmStatic fun illegal(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

// ── Okio-style watchdog: a heap of pending timeouts, soonest first ───────────────────────────────
open class WatchdogTimeout {
    @JvmField var timeoutAt = 0L
    /**
     * Slot in Queue.heap while queued. remove sets it back to 0, a slot that never holds a node.
     */
    @JvmField var index = 0
    @JvmField var state = 0
    @JvmField var deadlineNanos = 0L

    open fun deadlineNanoTime(): Long = deadlineNanos

    /** Called on the watchdog thread when the timeout is due. */
    open fun timedOut() {}

    /** Binary min-heap on timeoutAt; slot 0 stays empty. */
    class Queue {
        @JvmField var size = 0
        /**
         * Slots 1 to size hold nodes, so the first 8 slots take 7 timeouts.
         */
        @JvmField var heap: Array<*> = arrayOfNulls<WatchdogTimeout>(8)

        @Suppress("UNCHECKED_CAST")
        private val nodes get() = heap as Array<WatchdogTimeout?>

        /**
         * Moves node up from start while its parent is due later, shifting each such parent down
         * into the hole. It leaves size alone. With timeoutAt values [_, 5, 9, 7], placing 3 at
         * slot 4 moves 9 to slot 4 and 5 to slot 2, and 3 lands in slot 1. Equal deadlines stop
         * the climb, so a node stays below an older node with the same time.
         */
        fun siftUp(start: Int, node: WatchdogTimeout) {
            var i = start
            while (i > 1 && nodes[i / 2]!!.timeoutAt > node.timeoutAt) {
                nodes[i] = nodes[i / 2]
                nodes[i]!!.index = i
                i /= 2
            }
            nodes[i] = node
            node.index = i
        }

        /**
         * The last node is taken out first. If it is the removed node, there is no hole left to
         * fill.
         */
        fun remove(node: WatchdogTimeout) {
            val i = node.index
            val last = nodes[size]!!
            nodes[size] = null
            size--
            node.index = 0
            if (last === node) return
            // The last node fills the hole, then moves down while a child is due sooner.
            var at = i
            while (true) {
                var child = at * 2
                if (child > size) break
                // Picks the child due sooner; on a tie it takes the left child.
                if (child + 1 <= size && nodes[child + 1]!!.timeoutAt < nodes[child]!!.timeoutAt) child++
                if (nodes[child]!!.timeoutAt >= last.timeoutAt) break
                nodes[at] = nodes[child]
                nodes[at]!!.index = at
                at = child
            }
            // Sifting up is still needed after sifting down, since last may be due before the
            // hole's parent. In [_, 1, 10, 2, 11, 12, 3, 4], removing slot 5 leaves no children to
            // move, and siftUp then takes 4 past 10 into slot 2.
            siftUp(at, last)
        }
    }

    companion object {
        /**
         * One lock and condition guard the queue and head for all timeouts and the watchdog
         * thread.
         */
        @JvmField val lock = ReentrantLock()
        @JvmField val condition = lock.newCondition()
        @JvmField val queue = Queue()
        @JvmField var head: WatchdogTimeout? = null
        @JvmField val idleTimeoutMillis = 60_000L
        /**
         * 60,000 ms is 60,000,000,000 ns.
         */
        @JvmField val idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis)
    }
}

/** Fires due timeouts; it ends after the queue stayed empty for a whole idle period. */
class WatchdogThread(name: String) : Thread(name) {
    override fun run() {
        while (true) {
            val node = WatchdogTimeout.lock.withLock {
                // Getting head back ends the thread, and head is set to null before the lock is
                // let go. A null result just loops again.
                val due = Dispatcher.awaitTimeout()
                if (due != null && due === WatchdogTimeout.head) {
                    WatchdogTimeout.head = null
                    return
                }
                due
            }
            // Runs outside the lock, so a slow timedOut does not hold up queue changes.
            node?.timedOut()
        }
    }
}

object Checks {
    /**
     * Declared Unit, yet it always throws.
     */
    @JvmStatic fun fail(): Unit = throw AssertionError()

    @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")

    /**
     * Throws IllegalArgumentException, while CameraSupport.checkCondition uses check(), which
     * throws IllegalStateException.
     */
    @JvmStatic fun checkCondition(message: String, condition: Boolean) { if (!condition) throw IllegalArgumentException(message) }
}

// ── Logging and the reply composer ──────────────────────────────────────────────────────────────
class SdkLogger(private val tag: String) {
    fun info(message: String) { Log.i(tag, message) }
    fun warn(message: String) { Log.w(tag, message) }
    fun error(message: String) { Log.e(tag, message) }
    fun log(message: String) { Log.d(tag, message) }
    /**
     * With no args, format is logged as is, so "100%" is not passed to String.format. With args,
     * "%d done" and 3 give "3 done".
     */
    fun logFormat(format: String, vararg args: Any?) { log(if (args.isEmpty()) format else format.format(*args)) }
}

object AppLog {
    /**
     * All three names point to one logger tagged "App".
     */
    @JvmField val instance = SdkLogger("App")
    @JvmField val logger = instance
    @JvmField val tree = instance
}


data class ReplyTarget(val partId: String)
data class ComposerInputState(val text: String, val hint: StringResource, val attachment: Any?, val suggestion: Any?, val replyTarget: ReplyTarget?)
