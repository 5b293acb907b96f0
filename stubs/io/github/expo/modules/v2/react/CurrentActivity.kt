// Stand-in for the Expo module helper that gives a module its app's current activity.
package io.github.expo.modules.v2.react

import android.app.Activity
import expo.modules.haptics.HapticsModule

val HapticsModule.currentActivity: Activity? get() = appContext.currentActivity
