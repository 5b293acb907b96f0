/*
 * Declares the abstract host and database types that the coroutine runners use. RunnerHost takes a
 * continuation for pending or scheduled work. EntryRepository exposes its database and current
 * entry, and EntryDao holds the database together with the two shared statements, one for each
 * counter of an entry.
 */
package unnamed

import java.util.UUID
import kotlin.coroutines.Continuation

// What ContinuationRunner and PurgeCoroutine run on; no code of this repository creates either.

abstract class RunnerHost {
    abstract fun runPending(continuation: Continuation<*>): Any?
    abstract fun runScheduled(continuation: Continuation<*>): Any?

    companion object {
        // Static forms of the two abstract methods for callers that pass the host as an argument;
        // each only delegates to the instance method.
        @JvmStatic fun runPending(owner: RunnerHost, continuation: Continuation<*>) = owner.runPending(continuation)
        @JvmStatic fun runScheduled(owner: RunnerHost, continuation: Continuation<*>) = owner.runScheduled(continuation)
    }
}

/** A Room database of tracked entries whose counters PurgeCoroutine raises. */
abstract class EntryRepository(@JvmField val database: EntryDatabase) {
    abstract fun currentEntry(): TrackedEntry?
}
interface Database {
    fun checkNotSuspending()
    fun beginTransaction()
    fun setTransactionSuccessful()
    fun endTransaction()

    companion object {
        /** SQLiteDatabase's hidden getThreadSession, looked up once. */
        val sessionMethod = lazy(DefaultValueProvider(1))
    }
}
interface EntryDatabase : Database { fun entryDao(): EntryDao }
/**
 * Both counts are mutable fields, so an entry that has been read can be updated in place.
 */
class TrackedEntry(@JvmField val id: UUID, @JvmField var primaryCount: Int, @JvmField var secondaryCount: Int)
class EntryDao(
    @JvmField val database: Database,
    @JvmField val incrementPrimaryCount: SharedStatement,
    @JvmField val incrementSecondaryCount: SharedStatement,
)
interface SharedStatement {
    fun acquire(): BoundStatement
    fun release(statement: BoundStatement)
}
interface BoundStatement {
    fun bindString(value: String, index: Int)
    fun executeUpdateDelete(): Int
}
/**
 * Turns an entry's UUID into its standard hyphenated text form.
 */
object IdConverters { @JvmStatic fun fromUuid(id: UUID): String = id.toString() }
