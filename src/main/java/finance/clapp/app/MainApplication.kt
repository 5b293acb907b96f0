package finance.clapp.app

import android.app.Application
import cl.json.RNSharePackage
import com.amplitude.android.sessionreplay.SessionReplayInternal
import com.appsflyer.reactnative.RNAppsFlyerPackage
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.reactnativegooglesignin.RNGoogleSigninPackage
import com.reactnativepagerview.PagerViewPackage
import com.swmansion.gesturehandler.RNGestureHandlerPackage
import com.swmansion.rnscreens.RNScreensPackage
import expo.modules.kotlin.AppContext
import org.asyncstorage.AsyncStoragePackage
import unnamed.LazyHolder
import unnamed.ModuleConfigSupplier
import unnamed.ModulesProvider

/** The app's process entry: starts what the app starts at launch. */
class MainApplication : Application(), ReactApplication {
    /** React Native's host: the app's native packages; MainActivity's root reads them at start. */
    override val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> = listOf(
            AsyncStoragePackage(), PagerViewPackage(), RNAppsFlyerPackage(), RNCWebViewPackage(),
            RNGestureHandlerPackage(), RNGoogleSigninPackage(), RNScreensPackage(), RNSharePackage(),
        )
    }
    internal lateinit var sessionReplay: SessionReplayInternal
    /** Expo's module host: the modules of GeneratedPackageList, found by name. */
    lateinit var expoAppContext: AppContext
    /** The Expo packages, sorted. */
    var expoPackages: List<*> = emptyList<Any>()

    override fun onCreate() {
        super.onCreate()
        expoPackages = ModuleConfigSupplier(23).invoke() as List<*>
        expoAppContext = AppContext(LazyHolder.lazyInstance.value as ModulesProvider?, ReactApplicationContext(this))
        // The messenger, with the ids from its settings (res/values/strings_intercom.xml).
        unnamed.Dispatcher.KIND_1.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_id))
        sessionReplay = startSessionReplay(this)
    }
}
