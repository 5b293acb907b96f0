package unnamed

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/** A frame of a coroutine's call chain as debuggers walk it (Kotlin's CoroutineStackFrame). */
interface CoroutineCallerFrame : CoroutineStackFrame {
    override val callerFrame: CoroutineCallerFrame?

    override fun getStackTraceElement(): StackTraceElement? = null
}
