/*
 * Opens MainActivity on the phone-entry screen with the SDK's HTTP client pointed at a
 * MockWebServer through a system property, and records the fragment result the screen sets. The
 * tests type a number and click the primary button, then check the request, the result bundle, the
 * logcat lines and whether the button is enabled. One test builds the view binding from a layout
 * without its title. The property is cleared after each test so it can't reach other tests.
 */
package com.ixrevan.sns.internal.features.presentation.videoident.presentation

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.internal.core.data.network.SNSHttpClient
import finance.clapp.app.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EnterPhoneFragmentTest {
    private val server = MockWebServer().apply { start() }
    /**
     * Stays null until the screen sets its result, which is what a failed submit is checked
     * against.
     */
    private var result: Bundle? = null

    @After
    fun stop() {
        System.clearProperty(SNSHttpClient.BASE_URL_PROPERTY)
        server.shutdown()
    }

    /** MainActivity opened on the screen, as the start does, talking to [server]. */
    private fun openScreen(): MainActivity {
        // The property must be set before the activity is built so the screen's requests go to
        // this server.
        System.setProperty(SNSHttpClient.BASE_URL_PROPERTY, server.url("/api/").toString())
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_SCREEN, MainActivity.SCREEN_SNS_ENTER_PHONE)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The listener uses the first fragment as its lifecycle owner, which assumes the screen's
        // fragment is the first one the activity holds.
        activity.supportFragmentManager.setFragmentResultListener(BaseFragment.RESULT_KEY, activity.supportFragmentManager.fragments[0]) { _, bundle -> result = bundle }
        return activity
    }

    /** Runs the main thread until [done] holds, while the HTTP call answers on its own thread. */
    private fun idleUntil(done: () -> Boolean) {
        // At most 200 rounds with a 10 ms sleep each, about two seconds plus idling; when the
        // condition never holds it returns quietly and the caller's assertions fail.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun typedNumberIsSubmittedThroughTheSdkClientAndSetsTheResult() {
        server.enqueue(MockResponse().setBody("{}"))
        val activity = openScreen()
        val button = activity.requireViewById<Button>(R.id.sns_primary_button)
        assertEquals("Your phone number", activity.requireViewById<TextView>(R.id.sns_title).text.toString())
        assertEquals("Continue", button.text.toString())
        assertFalse("no number, no submit", button.isEnabled)

        activity.requireViewById<EditText>(R.id.sns_phone_id).setText("+49 151 2345678")
        assertTrue(button.isEnabled)
        button.performClick()
        assertFalse("disabled while the submit is in flight", button.isEnabled)

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST /api/videoident/phone", "${request.method} ${request.path}")
        // The body is 27 bytes: {"phone":" is 10 characters, the number 15 and "} 2, which matches
        // the size in the logged request line.
        assertEquals("""{"phone":"+49 151 2345678"}""", request.body.readUtf8())
        idleUntil { result != null }
        assertEquals("VIDEO_IDENT", result!!.getString(BaseFragment.ARG_ID_DOC_SET_TYPE))
        val log = ShadowLog.getLogsForTag(SNSHttpClient.LOG_TAG).map { it.msg }
        assertTrue(log.toString(), "--> POST ${server.url("/api/videoident/phone")} (27-byte body)" in log)
        // The log shows the URL and size but the body is not logged, so no part of the number may
        // appear in any line.
        assertTrue("the number stays out of the log: $log", log.none { "2345678" in it })
    }

    @Test
    fun failedSubmitEnablesTheButtonAgainWithoutAResult() {
        server.enqueue(MockResponse().setResponseCode(500))
        val activity = openScreen()
        val button = activity.requireViewById<Button>(R.id.sns_primary_button)
        activity.requireViewById<EditText>(R.id.sns_phone_id).setText("+441234")
        button.performClick()
        server.takeRequest(5, TimeUnit.SECONDS)!!
        // After the 500 the button must come back enabled and no result may be set.
        idleUntil { button.isEnabled }
        assertTrue(button.isEnabled)
        assertNull(result)
    }

    @Test
    fun missingViewInABrokenLayoutIsReported() {
        val activity = openScreen()
        // A layout without its title view.
        val inflater = object : LayoutInflater(activity) {
            // Returning this keeps a cloned inflater from bypassing the override that removes the
            // title.
            override fun cloneInContext(newContext: android.content.Context) = this
            override fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View =
                activity.layoutInflater.inflate(resource, root, attachToRoot).apply {
                    val title = requireViewById<View>(R.id.sns_title)
                    (title.parent as ViewGroup).removeView(title)
                }
        }
        // Building the binding without the title must fail with an IllegalStateException that
        // names the missing id.
        val failure = runCatching { EnterPhoneFragment.newInstance().provideViewBinding(inflater, null) }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)
        assertTrue(failure!!.message, failure.message!!.matches(Regex("Missing required view with ID: .*:id/sns_title")))
    }
}
