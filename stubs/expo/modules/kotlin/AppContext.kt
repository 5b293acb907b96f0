// Stand-in for Expo modules core's AppContext: the host of one app's modules. It registers the
// modules a ModulesProvider lists, knows the React context and current activity, and sends the
// modules the lifecycle events they listen to.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import expo.modules.kotlin.modules.EventName
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import unnamed.ConversionContext
import unnamed.ModuleCatalog

class AppContext(modulesProvider: ModuleCatalog?, val reactContext: Context?) : ConversionContext {
  private var activityRef = WeakReference<Activity>(null)

  val currentActivity: Activity? get() = activityRef.get()

  @JvmField val backgroundCoroutineScope =
    CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("expo.modules.BackgroundCoroutineScope"))

  val registry = ModuleRegistry(this).apply { modulesProvider?.let { register(it) } }

  fun onHostResume(activity: Activity) {
    activityRef = WeakReference(activity)
    registry.post(EventName.ACTIVITY_ENTERS_FOREGROUND)
  }

  fun onHostPause(activity: Activity) = registry.post(EventName.ACTIVITY_ENTERS_BACKGROUND)

  fun onDestroy() {
    registry.post(EventName.MODULE_DESTROY)
    backgroundCoroutineScope.cancel()
  }
}
