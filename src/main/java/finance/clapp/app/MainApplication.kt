package finance.clapp.app

import android.app.Application
import com.amplitude.android.sessionreplay.SessionReplayInternal

/** The app's process entry: starts what the app starts at launch. */
class MainApplication : Application() {
    internal lateinit var sessionReplay: SessionReplayInternal

    override fun onCreate() {
        super.onCreate()
        sessionReplay = startSessionReplay(this)
    }
}
