// Stand-in for Compose's rememberSaveable: no saved-instance-state registry runs here, so the value
// is remembered as by remember and the saver is not used.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** How a value would be written to and read from saved instance state. */
interface Saver<Original, Saveable : Any>

fun <T : Any> rememberSaveable(vararg inputs: Any?, init: () -> T): T = remember(*inputs, calculation = init)

fun <T> rememberSaveable(vararg inputs: Any?, stateSaver: Saver<T, out Any>, init: () -> MutableState<T>): MutableState<T> =
    remember(*inputs, calculation = init)
