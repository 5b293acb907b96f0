// Stand-in for Compose UI's composition locals of density, focus and the soft keyboard; ComposeView
// provides them.
package androidx.compose.ui.platform

import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density

val LocalDensity = ProvidableCompositionLocal<Density> { noLocalProvidedFor("LocalDensity") }

val LocalLayoutDirection = ProvidableCompositionLocal { unnamed.LayoutDirection.Ltr }

val LocalFocusManager = ProvidableCompositionLocal<FocusManager> { noLocalProvidedFor("LocalFocusManager") }

val LocalSoftwareKeyboardController = ProvidableCompositionLocal<SoftwareKeyboardController?> { null }

interface SoftwareKeyboardController {
    fun hide()
}

/** The keyboard of a ComposeView's window, hidden through the input method manager. */
internal class ViewKeyboardController(private val view: View) : SoftwareKeyboardController {
    override fun hide() {
        view.context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** Focus in a ComposeView: clearing it takes focus from the view and what it holds. */
internal class ViewFocusManager(private val view: View) : FocusManager {
    override fun clearFocus(force: Boolean) {
        view.clearFocus()
    }
}
