// Stand-in for androidx.lifecycle's ViewModel: owns a coroutine scope that onCleared cancels.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ViewModel {
    // As AndroidX's: on the main thread, running at once when already there.
    internal val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }

    protected open fun onCleared() {}

    fun clear() {
        scope.cancel()
        onCleared()
    }

    /** [clear] under the name AndroidX's module gives it, which its stores call. */
    @JvmName("clear\$lifecycle_viewmodel")
    fun clearFromStore() = clear()
}

val ViewModel.viewModelScope: CoroutineScope get() = scope
