package finance.clapp.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactRootView
import unnamed.PendingShareIntent

/** The launcher: hosts the React Native root; native screens open in android.R.id.content over it. */
class MainActivity : Activity() {
    lateinit var reactRootView: ReactRootView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PendingShareIntent.intent = intent
        reactRootView = ReactRootView(this)
        reactRootView.startReactApplication(getMainComponentName())
        setContentView(reactRootView)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        PendingShareIntent.intent = intent
    }

    override fun onResume() {
        super.onResume()
        (application as MainApplication).expoAppContext.onHostResume(this)
    }

    override fun onPause() {
        super.onPause()
        (application as MainApplication).expoAppContext.onHostPause(this)
    }

    /** Name of the JS app that React Native registers. */
    fun getMainComponentName(): String = "main"
}
