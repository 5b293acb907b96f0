// Stand-in for Expo modules core's ExpoComposeView: a native view whose content is Compose.
package expo.modules.kotlin.views

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView

open class ExpoComposeView(context: Context) : FrameLayout(context) {
    /** The Compose view that hosts the content, made and added on first use. */
    val layout: ComposeView by lazy { ComposeView(context).also { addView(it) } }
}
