package unnamed

// TEMPORARY: merged-f declares these; replaced once it lands on main.
import kotlin.coroutines.Continuation
class PressRelease(val press: Any?)
interface ValueFlow { fun collect(collector: Any?, continuation: Continuation<*>): Any? }
interface SharedEventFlow : ValueFlow { suspend fun emit(value: Any?) }
interface PendingAction { fun run(continuation: Continuation<*>): Any? }
object NodeLocals { @JvmStatic fun current(node: DirectionNode, key: Any?): Any? = node.currentValueOf(key) }
