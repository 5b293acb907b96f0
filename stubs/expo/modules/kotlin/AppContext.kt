// Stand-in for Expo modules core's AppContext: the host of one app's modules. It registers the
// modules a ModulesProvider lists, knows the React context and current activity, sends the
// modules the lifecycle events they listen to, and launches their activity result contracts.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import android.content.Intent
import expo.modules.kotlin.exception.Exceptions
import java.io.Serializable
import expo.modules.kotlin.modules.EventName
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import unnamed.ContractHost
import unnamed.ConversionContext
import unnamed.ModuleCatalog
import unnamed.ResultContract

class AppContext(modulesProvider: ModuleCatalog?, val reactContext: Context?) : ConversionContext, ContractHost {
  private var activityRef = WeakReference<Activity>(null)
  private val pendingResults = HashMap<Int, (Int, Intent?) -> Unit>()
  private var nextRequestCode = RESULT_REQUEST_CODE

  /** Where modules read the React context from (Expo's reactContextHolder): this host keeps it. */
  @JvmField val contextHolder = this

  /** Where suspending module functions run. */
  val mainQueue = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineName("expo.modules.MainQueue"))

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
    mainQueue.cancel()
  }

  /** Starts [contract]'s intent from the current activity; [callback] gets the parsed result when it comes back. */
  fun launchForResult(contract: ResultContract, input: Serializable, callback: (Any?) -> Unit) {
    val activity = currentActivity ?: throw Exceptions.MissingActivity()
    val requestCode = nextRequestCode++
    pendingResults[requestCode] = { resultCode, data -> callback(contract.parsePickerResult(input, resultCode, data)) }
    activity.startActivityForResult(contract.createPickerIntent(this, input), requestCode)
  }

  /** The host activity hands each activity result here; those of other request codes are not ours. */
  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    pendingResults.remove(requestCode)?.invoke(resultCode, data)
  }

  private companion object {
    const val RESULT_REQUEST_CODE = 0x4578
  }
}
