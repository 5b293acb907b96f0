package finance.clapp.app

import android.app.Application

/** The app's process entry: starts what the app starts at launch. */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
