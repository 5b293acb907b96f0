// Stand-in for Expo UI's ObservableState: a value shared between JS and a native view.
package expo.modules.ui.state

class ObservableState(@Volatile var value: Any? = null)
