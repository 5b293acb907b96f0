package finance.clapp.app

import android.app.Application
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.AppContext
import unnamed.LazyHolder
import unnamed.ModuleConfigSupplier
import unnamed.ModulesProvider

/** The app's process entry: starts what the app starts at launch. */
class MainApplication : Application() {
    /** Expo's module host: the modules of GeneratedPackageList, found by name. */
    lateinit var expoAppContext: AppContext
    /** The Expo packages, sorted. */
    var expoPackages: List<*> = emptyList<Any>()

    override fun onCreate() {
        super.onCreate()
        expoPackages = ModuleConfigSupplier(23).invoke() as List<*>
        expoAppContext = AppContext(LazyHolder.lazyInstance.value as ModulesProvider?, ReactApplicationContext(this))
    }
}
