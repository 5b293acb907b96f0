package unnamed

import kotlinx.coroutines.CoroutineScope

/** A compiled suspend lambda (a Function2 of scope and continuation) as kotlinx takes a block. */
@Suppress("UNCHECKED_CAST")
fun Function2<*, *, *>.asBlock(): suspend CoroutineScope.() -> Unit = this as suspend CoroutineScope.() -> Unit
