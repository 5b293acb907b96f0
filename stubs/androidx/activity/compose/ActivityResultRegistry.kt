// Stand-in for activity-compose's rememberLauncherForActivityResult: the launcher starts the
// contract's intent from the composition's activity for a result, and the host activity hands the
// result back through ActivityResultRegistry.dispatchResult (from its onActivityResult).
package androidx.activity.compose

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ActivityResultLauncher<I> {
    val context = LocalContext.current
    return remember { ManagedActivityResultLauncher(context, contract, onResult) }
}

class ManagedActivityResultLauncher<I, O>(
    private val context: Context,
    private val contract: ActivityResultContract<I, O>,
    private val onResult: (O) -> Unit,
) : ActivityResultLauncher<I>() {
    override fun launch(input: I) {
        val code = ActivityResultRegistry.register { resultCode, data -> onResult(contract.parseResult(resultCode, data)) }
        (context as Activity).startActivityForResult(contract.createIntent(context, input), code)
    }
}
