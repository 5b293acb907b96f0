package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * A context element that installs some thread state while its coroutine runs (kotlinx's
 * ThreadContextElement): before each resumption updateThreadContext() installs it and returns the
 * old state, which restoreThreadContext gets back when the coroutine suspends or ends.
 */
interface ThreadStateElement : ThreadContextElement<Any?> {
    fun updateThreadContext(): Any?

    fun restoreThreadContext(oldState: Any?)

    override fun updateThreadContext(context: CoroutineContext): Any? = updateThreadContext()

    override fun restoreThreadContext(context: CoroutineContext, oldState: Any?) = restoreThreadContext(oldState)
}

/** The key of a ThreadLocalElement: one per thread-local, so a second element for it replaces the first. */
data class ThreadStateKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement>
