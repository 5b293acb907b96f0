// Stand-in for Compose UI's resource readers: strings from the composition's context, and
// drawables as painters that name their resource (nothing is drawn).
package androidx.compose.ui.res

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext

fun stringResource(id: Int): String = LocalContext.current.getString(id)

fun painterResource(id: Int): Painter = Painter(LocalContext.current.resources.getResourceEntryName(id))
