// Stand-in for Material3's Scaffold, modal bottom sheet and snackbar host state: Scaffold records
// its bars, snackbar host and content in one node (no bar is measured, so the content's padding is
// zero); a sheet is the first commit's (unnamed.ModalSheetUtils); a snackbar is the host's current data until it is dismissed
// or its time runs out.
package androidx.compose.material3

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.inGroupOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import androidx.compose.runtime.currentComposer
import unnamed.ComposableContent
import unnamed.FixedMetrics
import unnamed.FloatMetrics
import unnamed.SheetState
import unnamed.ModalSheetUtils

@RequiresOptIn
annotation class ExperimentalMaterial3Api

fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: () -> Unit = {},
    bottomBar: () -> Unit = {},
    snackbarHost: () -> Unit = {},
    content: (FloatMetrics) -> Unit,
) = Layout("Scaffold", modifier) {
    topBar()
    content(FixedMetrics(0f, 0f, 0f, 0f))
    bottomBar()
    snackbarHost()
}

/** The compiled form's state (unnamed.ModalSheetUtils), kept in a group of the call's. */
fun rememberModalBottomSheetState(skipPartiallyExpanded: Boolean = false): SheetState =
    inGroupOf(ModalSheetUtils::rememberSheetState) { ModalSheetUtils.rememberSheetState(skipPartiallyExpanded, it, 0) }

/** Material3's own sheet, the compiled ModalSheetUtils.ModalSheetContent, with the given state, dismiss request and container colour. */
fun ModalBottomSheet(onDismissRequest: () -> Unit, modifier: Modifier = Modifier, sheetState: SheetState, containerColor: Color, content: () -> Unit) =
    ModalSheetUtils.ModalSheetContent(
        onDismissRequest, modifier, sheetState, 0f, false, null, containerColor.value.toLong(), 0L, 0L, null, null, null,
        ComposableContent(null, false, null, { _: Any?, _: Any? -> content() }, null, false, null, false, null, 0), currentComposer, 0, 0, 0x1eb0,
    )

enum class SnackbarDuration(val millis: Long) { Short(4000), Long(10000), Indefinite(kotlin.Long.MAX_VALUE) }

enum class SnackbarResult { Dismissed, ActionPerformed }

class SnackbarData(val message: String, val actionLabel: String?, val duration: SnackbarDuration) {
    internal val result = CompletableDeferred<SnackbarResult>()

    fun dismiss() = result.complete(SnackbarResult.Dismissed)

    fun performAction() = result.complete(SnackbarResult.ActionPerformed)
}

class SnackbarHostState {
    private val current = mutableStateOf<SnackbarData?>(null)
    val currentSnackbarData: SnackbarData? get() = current.value

    /** Shows the message until it is dismissed, its action runs or its duration ends. */
    suspend fun showSnackbar(message: String, actionLabel: String? = null, duration: SnackbarDuration = SnackbarDuration.Short): SnackbarResult {
        val data = SnackbarData(message, actionLabel, duration)
        current.value = data
        try {
            return withTimeoutOrNull(duration.millis) { data.result.await() } ?: SnackbarResult.Dismissed
        } finally {
            if (current.value === data) current.value = null
        }
    }
}
