// Stand-in for Compose UI's Android composition locals; ComposeView provides them.
package androidx.compose.ui.platform

import android.content.Context
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal

val LocalContext = ProvidableCompositionLocal<Context> { noLocalProvidedFor("LocalContext") }

val LocalView = ProvidableCompositionLocal<View> { noLocalProvidedFor("LocalView") }

/** Throws: the composition provides no value for the local [name]. */
fun noLocalProvidedFor(name: String): Nothing = error("CompositionLocal $name not present")

val LocalConfiguration = ProvidableCompositionLocal<android.content.res.Configuration> { noLocalProvidedFor("LocalConfiguration") }
