package finance.clapp.app

import android.app.Application
import com.amplitude.android.sessionreplay.SessionReplayInternal
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.AppContext
import unnamed.LazyHolder
import unnamed.ModuleConfigSupplier
import unnamed.ModulesProvider

/** The app's process entry: starts what the app starts at launch. */
class MainApplication : Application() {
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
