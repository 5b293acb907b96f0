// Stand-in for Expo UI's WorkletCallback: the worklet a view calls back into.
package expo.modules.ui.state

import expo.modules.kotlin.jni.worklets.Worklet

class WorkletCallback(@Volatile var worklet: Worklet? = null)
