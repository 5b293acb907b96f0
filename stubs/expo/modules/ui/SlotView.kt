// Stand-in for Expo UI's SlotView: a Compose view that only marks where its parent puts children.
package expo.modules.ui

import android.content.Context
import expo.modules.kotlin.views.ExpoComposeView

class SlotView(context: Context) : ExpoComposeView(context)
