// Stand-in for Expo UI's module: its functions (Material colours, observable state, worklets)
// run the app's bodies (unnamed.MaterialColorBridge, one mode each).
package expo.modules.ui

import expo.modules.kotlin.jni.worklets.Worklet
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.ui.colors.MaterialColorsOptions
import expo.modules.ui.state.ObservableState
import expo.modules.ui.state.WorkletCallback
import unnamed.MaterialColorBridge

class ExpoUIModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("ExpoUI")

    Function("getMaterialColors") { options: MaterialColorsOptions? -> MaterialColorBridge(this@ExpoUIModule, 0).invoke(arrayOf(options)) }

    Function("setStateValue") { state: ObservableState, value: Map<String, Any?> ->
      MaterialColorBridge(this@ExpoUIModule, 1).invoke(arrayOf(state, value))
    }

    Function("setWorklet") { callback: WorkletCallback, worklet: Worklet -> MaterialColorBridge(this@ExpoUIModule, 2).invoke(arrayOf(callback, worklet)) }
  }
}
