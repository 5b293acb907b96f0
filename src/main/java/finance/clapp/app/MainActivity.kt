package finance.clapp.app

import android.app.Activity
import android.os.Bundle
import com.facebook.react.ReactRootView

/** The launcher: hosts the React Native root; native screens open in android.R.id.content over it. */
class MainActivity : Activity() {
    lateinit var reactRootView: ReactRootView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reactRootView = ReactRootView(this)
        reactRootView.startReactApplication(getMainComponentName())
        setContentView(reactRootView)
    }

    /** Name of the JS app that React Native registers. */
    fun getMainComponentName(): String = "main"
}
