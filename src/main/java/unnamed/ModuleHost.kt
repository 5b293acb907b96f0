/*
 * Registers one async function, fetch, which blocks on the scope's coroutine context until
 * fetchClient.fetch returns, using the shared OkHttp client. Each lazy value comes from
 * ClientFactory, built with this module and its own index.
 */
package unnamed

import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient

/** The fetch module: runs JS fetches on its OkHttp client, in its own coroutine scope. */
class ModuleHost : Module() {
  val context: ReactApplicationContext by lazy {
    // Built on first use, and throws ReactContextLost if the app's React context is null at that
    // moment.
    ReactApplicationContext(appContext.reactContext ?: throw Exceptions.ReactContextLost())
  }

  /**
   * The Lazy itself is exposed, so the client is created only when a fetch reads its value.
   */
  @JvmField val clientLazy: Lazy<OkHttpClient> = lazy { ClientFactory(this, 0).invoke() as OkHttpClient }
  val fetchClient by lazy { ClientFactory(this, 1).invoke() as FetchClient }
  val cookieJar by lazy { ClientFactory(this, 2).invoke() as RawCookieJar }
  val scope by lazy { ClientFactory(this, 3).invoke() as CoroutineScope }

  override fun definition() = ModuleDefinition {
    Name("ExpoFetchModule")

    AsyncFunction("fetch") { url: String, init: Map<String, Any?>? ->
      runBlocking(scope.coroutineContext) { fetchClient.fetch(clientLazy.value, url, init) }
    }
  }
}
