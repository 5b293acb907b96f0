package finance.clapp.app

import android.app.Application
import com.amplitude.android.sessionreplay.SessionReplayInternal

/** The app's process entry: starts what the app starts at launch. */
class MainApplication : Application() {
    internal lateinit var sessionReplay: SessionReplayInternal

    override fun onCreate() {
        super.onCreate()
        // The messenger, with the ids from its settings (res/values/strings_intercom.xml).
        unnamed.Dispatcher.KIND_1.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_id))
        sessionReplay = startSessionReplay(this)
    }
}
