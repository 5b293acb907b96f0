/*
 * Declares the Expo module ExpoSharing with a synchronous function and an async one. Each builds a
 * ShareIntentResolver over this module, passing 1 or 0, and invokes it with no arguments.
 */
package unnamed

import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

/** The sharing module: hands JS what was shared into the app (PendingShareIntent). */
class ShareModuleHost : Module() {
  /**
   * Built on first use; it throws ReactContextLost if appContext has no React context by then.
   */
  val reactContext: ReactApplicationContext by lazy {
    ReactApplicationContext(appContext.reactContext ?: throw Exceptions.ReactContextLost())
  }

  override fun definition() = ModuleDefinition {
    Name("ExpoSharing")

    Function("getSharedPayloads") { ShareIntentResolver(this@ShareModuleHost, 1).invoke(emptyArray<Any?>()) }

    AsyncFunction("getResolvedSharedPayloadsAsync") { ShareIntentResolver(this@ShareModuleHost, 0).invoke(emptyArray<Any?>()) }
  }
}
