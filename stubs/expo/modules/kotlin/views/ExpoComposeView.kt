// Stand-in for Expo modules core's ExpoComposeView: a native view whose content is Compose.
package expo.modules.kotlin.views

import android.content.Context
import android.widget.FrameLayout

open class ExpoComposeView(context: Context) : FrameLayout(context)
