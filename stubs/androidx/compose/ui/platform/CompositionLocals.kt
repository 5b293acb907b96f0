// Stand-in for Compose UI's composition locals of density and focus; ComposeView provides them.
package androidx.compose.ui.platform

import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density

val LocalDensity = ProvidableCompositionLocal<Density> { noLocalProvidedFor("LocalDensity") }

val LocalLayoutDirection = ProvidableCompositionLocal { unnamed.LayoutDirection.Ltr }

val LocalFocusManager = ProvidableCompositionLocal<FocusManager> { noLocalProvidedFor("LocalFocusManager") }

/** Focus in a ComposeView: clearing it takes focus from the view and what it holds. */
internal class ViewFocusManager(private val view: View) : FocusManager {
    override fun clearFocus(force: Boolean) {
        view.clearFocus()
    }
}
