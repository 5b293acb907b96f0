// Stand-in for Compose runtime's effects: LaunchedEffect runs its block in a coroutine on the main
// thread, cancelled and started again when a key changes; the job is kept in the caller's slot.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ComposerSentinels

fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) {
    val composer = currentComposer
    var changed = false
    for (key in keys) changed = composer.changed(key) or changed
    val job = composer.rememberedValue()
    if (changed || job === ComposerSentinels.empty) {
        (job as? Job)?.cancel()
        composer.updateRememberedValue(CoroutineScope(Dispatchers.Main).launch(block = block))
    }
}
