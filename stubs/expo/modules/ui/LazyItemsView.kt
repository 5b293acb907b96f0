// Stand-in for Expo UI's lazy list view: its props from JS (item keys, revision, estimated item
// size) and the window of items it keeps composed.
package expo.modules.ui

import expo.modules.ui.state.ObservableState

class LazyItemsProps(
    val itemKeys: ObservableState = ObservableState(emptyList<Any?>()),
    val revision: ObservableState = ObservableState(0),
    val estimatedItemSize: ObservableState = ObservableState(0.0),
)

class LazyItemsView(val props: LazyItemsProps, private val window: unnamed.ItemsWindow) {
    @JvmName("getWindow\$expo_ui_release")
    fun getWindow() = window
}
