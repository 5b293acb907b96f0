// Stand-in for Compose runtime's effects, the Kotlin source API over the compiled one
// (unnamed.ComposeEffects): LaunchedEffect runs its block in a coroutine on the main thread,
// cancelled and started again when a key changes; DisposableEffect runs its effect when a key
// changes, disposing of the last one first; rememberCoroutineScope gives a main-thread scope kept
// for the place. Each is kept in a group of the call's and ends when the composition forgets it.
// collectAsState keeps a flow's latest value as state.
package androidx.compose.runtime

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import unnamed.ComposeEffects
import unnamed.ComposerSentinels

@Suppress("UNCHECKED_CAST")
fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) = inGroupOf(block) { composer ->
    ComposeEffects.launchEffect(composer, keys.asList(), block as Function2<Any?, Any?, Any?>)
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
    if (changed || composer.rememberedValue() === ComposerSentinels.empty) {
        composer.updateRememberedValue(null) // the composer forgets the last effect: it is disposed first
        composer.updateRememberedValue(EffectDisposer(DisposableEffectScope().effect()))
    }
}

private class EffectDisposer(private val result: DisposableEffectResult) : RememberObserver {
    override fun onForgotten() = result.dispose()
}

fun <T> StateFlow<T>.collectAsState(): State<T> {
    val state = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

fun rememberCoroutineScope(): CoroutineScope = remember { ComposeEffects.createScope(EmptyCoroutineContext, currentComposer) }
