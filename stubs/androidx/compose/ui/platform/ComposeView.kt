// Stand-in for Compose's ComposeView: a plain view group that would host Compose content.
package androidx.compose.ui.platform

import android.content.Context
import android.widget.FrameLayout

open class ComposeView(context: Context) : FrameLayout(context)
