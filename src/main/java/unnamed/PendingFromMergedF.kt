package unnamed

// TEMPORARY: merged-f declares these; replaced once it lands on main.
import kotlin.coroutines.Continuation
class PressRelease(val press: Any?)
interface ValueFlow { fun collect(collector: Any?, continuation: Continuation<*>): Any? }
interface SharedEventFlow : ValueFlow { suspend fun emit(value: Any?) }
interface PendingAction { fun run(continuation: Continuation<*>): Any? }
object NodeLocals { @JvmStatic fun current(node: LocalConsumerNode, key: Any?): Any? = node.currentValueOf(key) }
interface wvb { fun p(expected: Any?, value: Any?): Boolean; fun getValue(): Any?; fun n(expected: Any?, value: Any?): Boolean }
interface rn2 { val B0: wvb }
abstract class SearchViewModel : androidx.lifecycle.ViewModel() { abstract val searchContext: kotlin.coroutines.CoroutineContext; abstract fun b(items: Set<*>) }
class tea(val kind: Int) { @JvmField var a: Any? = null }
class o0(val task: Any?, completion: Continuation<Any?>?, val kind: Int)
