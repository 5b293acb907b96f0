package finance.clapp.app

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.facebook.react.ReactApplication
import com.facebook.react.ReactRootView
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.EnterPhoneFragment
import unnamed.PendingShareIntent

/** The launcher: hosts the React Native root; native screens open in android.R.id.content over it. */
class MainActivity : FragmentActivity() {
    lateinit var reactRootView: ReactRootView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PendingShareIntent.intent = intent
        reactRootView = ReactRootView(this)
        reactRootView.startReactApplication((application as ReactApplication).reactNativeHost.reactInstanceManager, getMainComponentName())
        setContentView(reactRootView)
        // The identity-verification SDK's video-ident phone step, opened as the SDK's flow opens it.
        if (savedInstanceState == null && intent?.getStringExtra(EXTRA_SCREEN) == SCREEN_SNS_ENTER_PHONE) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, EnterPhoneFragment.newInstance()).commit()
        }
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

    /** Results of activities that the Expo modules started (the file picker) go back to their host. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (application as MainApplication).expoAppContext.onActivityResult(this, requestCode, resultCode, data)
    }

    /** Name of the JS app that React Native registers. */
    fun getMainComponentName(): String = "main"

    companion object {
        /** Intent extra naming a native screen to open at launch. */
        const val EXTRA_SCREEN = "screen"
        const val SCREEN_SNS_ENTER_PHONE = "sns_video_ident_enter_phone"
    }
}
