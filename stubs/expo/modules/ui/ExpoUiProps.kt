// Stand-ins for Expo UI's host view and the props records of its shape and switch views.
package expo.modules.ui

import expo.modules.ui.state.ObservableState
import unnamed.ItemSpacing
import unnamed.UxPoint

class ShapeProps(val color: Any? = null)

class SyncSwitchProps(val onCheckedChangeSync: ObservableState? = null)

class RNHostView {
    companion object {
        /** The static body of a lambda the host view makes; that body is not rebuilt here. */
        @JvmStatic fun m(spacing: ItemSpacing, view: RNHostView, point: UxPoint): Any? = null
    }
}
