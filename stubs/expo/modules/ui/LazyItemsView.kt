// Stand-in for Expo UI's lazy items view: the item keys, revision and estimated item size JS set,
// and the window of items shown.
package expo.modules.ui

import unnamed.ItemsWindow
import unnamed.PropState
import unnamed.ScrollCallbacks

class LazyItemsView(keys: List<Any?>, revision: Int = 0, estimatedItemSize: Double = 0.0) {
  class Props(val itemKeys: ScrollCallbacks, val revision: ScrollCallbacks, val estimatedItemSize: ScrollCallbacks)

  val props = Props(PropState(keys), PropState(revision), PropState(estimatedItemSize))

  @get:JvmName("getWindow\$expo_ui_release")
  val window: ItemsWindow? = null
}
