package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteStatement
import android.os.Looper
import java.io.Closeable

/** Binds a compiled statement's arguments (1-based indexes). */
interface ProgramBindings : Closeable {
    fun bindNull(index: Int)
    fun bindBlob(value: ByteArray, index: Int)
    fun bindString(index: Int, value: String)
    fun clearBindings()
    fun bindLong(index: Int, value: Long)
    fun bindDouble(value: Double, index: Int)
}

/** A compiled SQL statement. */
interface CompiledStatement : ProgramBindings

/** A framework statement with its bindings. */
class FrameworkStatement(@JvmField val statement: SQLiteStatement) : SqliteProgramBinder(statement), CompiledStatement

/** A database whose statements are compiled off the main thread. */
open class SessionDatabase(private val helper: SQLiteOpenHelper) {
    fun assertNotMainThread() {
        check(Looper.myLooper() != Looper.getMainLooper()) {
            "Cannot access database on the main thread since it may potentially lock the UI for a long period of time."
        }
    }

    /** No transaction here suspends, so no thread holds one that another might cut into. */
    fun assertNotSuspended() {}

    fun getOpenHelper() = OpenHelper(helper)

    /** Compiles [sql] off the main thread. */
    fun compileStatement(sql: String): CompiledStatement {
        assertNotMainThread()
        assertNotSuspended()
        return getOpenHelper().getWritableDatabase().compileStatement(sql)
    }

    class OpenHelper(private val helper: SQLiteOpenHelper) {
        fun getWritableDatabase() = WritableDatabase(helper.writableDatabase)
    }

    class WritableDatabase(private val database: SQLiteDatabase) {
        fun compileStatement(sql: String): CompiledStatement = FrameworkStatement(database.compileStatement(sql))
    }
}

/** A database session's context, settings and callback, and its name (kind 0 of ManagedSessionHolder). */
interface SessionContext
interface SessionConfig
interface SessionDescriptor

/** Lambda bodies chosen by kind; 29 compiles a shared statement's SQL on its database. */
class LambdaAction(private val owner: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        29 -> (owner as ManagedSessionHolder).let { (it.source as SessionDatabase).compileStatement(it.sessionFactory) }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
