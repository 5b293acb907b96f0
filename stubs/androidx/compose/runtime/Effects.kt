// Stand-in for Compose runtime's effects: LaunchedEffect runs its block in a coroutine on the main
// thread, cancelled and started again when a key changes; the job is kept in a group of the call's.
// DisposableEffect runs its effect when a key changes, disposing of the last one first.
// collectAsState keeps a flow's latest value as state; rememberCoroutineScope gives a main-thread
// scope kept for the place.
package androidx.compose.runtime

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.ComposerSentinels

fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) = inGroupOf(block) { composer ->
    var changed = false
    for (key in keys) changed = composer.changed(key) or changed
    val job = composer.rememberedValue()
    if (changed || job === ComposerSentinels.empty) {
        (job as? Job)?.cancel()
        composer.updateRememberedValue(CoroutineScope(Dispatchers.Main).launch(block = block))
    }
}

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(*arrayOf(key1), block = block)

fun LaunchedEffect(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit) =
    LaunchedEffect(*arrayOf(key1, key2, key3), block = block)

/** A compiled suspend lambda (a Function2 taking the scope and a continuation) as the block. */
@Suppress("UNCHECKED_CAST")
@JvmName("launchedEffectOfFunction")
fun LaunchedEffect(key1: Any?, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) =
    LaunchedEffect(*arrayOf(key1), block = block as suspend CoroutineScope.() -> Unit)

class DisposableEffectScope {
    inline fun onDispose(crossinline onDisposeEffect: () -> Unit): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() = onDisposeEffect()
    }
}

interface DisposableEffectResult {
    fun dispose()
}

fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) = inGroupOf(effect) { composer ->
    val changed = composer.changed(key1)
    val last = composer.rememberedValue()
    if (changed || last === ComposerSentinels.empty) {
        (last as? DisposableEffectResult)?.dispose()
        composer.updateRememberedValue(DisposableEffectScope().effect())
    }
}

fun <T> StateFlow<T>.collectAsState(): State<T> {
    val state = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

fun rememberCoroutineScope(): CoroutineScope = remember { MainScope() }
