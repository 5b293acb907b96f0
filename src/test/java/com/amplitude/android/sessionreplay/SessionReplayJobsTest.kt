/*
 * Each test takes the recorder from the started application and points its uploads at a fresh
 * MockWebServer before the activity is built. It then waits until a capture with the text view is
 * stored, so every test begins with a recorded screen. The tests drive one job at a time through
 * the recorder's calls: view mutations, masking, Flutter client config, per-session storage,
 * flushing, opt-out, remote config, console logs, memory pressure, sampling and bandwidth. Results
 * are read back through storedEvents or the server's requests. After each test the recorder is
 * shut down before the server.
 */
package com.amplitude.android.sessionreplay

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.amplitude.android.sessionreplay.config.MaskLevel
import com.amplitude.android.sessionreplay.config.PrivacyConfig
import com.amplitude.android.sessionreplay.config.RecordLogLevel
import com.amplitude.android.sessionreplay.config.RemoteConfigServer
import finance.clapp.app.MainActivity
import finance.clapp.app.MainApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The recorder's jobs as the app starts it, against MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class SessionReplayJobsTest {
    private val server = MockWebServer()
    private lateinit var replay: SessionReplayInternal
    private lateinit var activity: MainActivity

    @Before
    fun startApp() {
        server.start()
        replay = (RuntimeEnvironment.getApplication() as MainApplication).sessionReplay
        // This runs before setup() starts capturing, so every flush in these tests reaches the
        // MockWebServer.
        replay.setServerUrl(server.url("/sessions/v2/track").toString())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The full snapshot can come before the window is laid out; the screen follows the debouncer's pause.
        waitFor { storedEvents(replay).any { it.toString().contains("android.widget.TextView") } }
    }

    @After
    fun stop() {
        replay.shutdown()
        server.shutdown()
    }

    /**
     * Incremental events are rrweb type 3; their data is compared as JSON text, so the checks
     * below look for quoted key/value fragments.
     */
    private fun incrementalData() = storedEvents(replay).filter { it["type"].asInt == 3 }.map { it["data"].toString() }

    @Test
    fun viewChangesBecomeIncrementalMutations() {
        val added = TextView(activity).apply { id = android.R.id.text2; text = "total" }
        activity.findViewById<FrameLayout>(android.R.id.content)!!.addView(added)
        // Adding a view under the content frame must yield a mutation whose node carries the
        // resource name of the new id.
        waitFor { incrementalData().any { it.contains("\"data-resource-name\":\"text2\"") } }

        added.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99))
        // Changing the background after the add must yield a further mutation: rgb(0x33, 0x66,
        // 0x99) is written as the hex style value #336699.
        waitFor { incrementalData().any { it.contains("background-color:#336699") } }
    }

    @Test
    fun theDebouncerLoopPausesAfterEachActionAndLogsOneThatThrows() {
        // A debouncer as the recorder makes its own: on its scope, with its logger (logcat).
        val runner = unnamed.Debouncer(replay, replay.sessionReplayLogger).runner
        val ran = mutableListOf<String>()
        // The throwing action must be logged under the SessionReplay tag, and the loop must keep
        // taking actions afterwards.
        runner.post { throw IllegalStateException("capture failed") }
        waitFor { ShadowLog.getLogsForTag("SessionReplay").any { it.msg == "Debouncer error" } }
        runner.post { ran += "first" }
        shadowOf(Looper.getMainLooper()).idle()
        runner.post { ran += "second" }
        shadowOf(Looper.getMainLooper()).idle()
        // Right after the looper idles only the first action has run, because the second waits out
        // the debouncer's pause; waitFor then advances the looper 50 ms at a time until it runs.
        assertEquals(listOf("first"), ran)
        waitFor { ran == listOf("first", "second") }
    }

    @Test
    fun maskLevelDecidesWhichTextIsDrawn() {
        val text = activity.reactRootView.getChildAt(0) as TextView
        // A plain text view is masked only at CONSERVATIVE; an edit text is masked from MEDIUM,
        // and at LIGHT only its password variation is masked while a URI variation is not.
        assertFalse(unnamed.Snapshot.isMasked(text, MaskLevel.MEDIUM))
        assertTrue(unnamed.Snapshot.isMasked(text, MaskLevel.CONSERVATIVE))
        val field = android.widget.EditText(activity)
        assertTrue(unnamed.Snapshot.isMasked(field, MaskLevel.MEDIUM))
        assertFalse(unnamed.Snapshot.isMasked(field, MaskLevel.LIGHT))
        field.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        assertTrue(unnamed.Snapshot.isMasked(field, MaskLevel.LIGHT))
        field.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_URI
        assertFalse(unnamed.Snapshot.isMasked(field, MaskLevel.LIGHT))

        // Conservative masking takes the drawn text off the recorded text view.
        replay.setPrivacyConfig(PrivacyConfig(MaskLevel.CONSERVATIVE))
        // Once the privacy level changes, the recorder must emit a mutation in which the text
        // view's "class" is null.
        waitFor { incrementalData().any { it.contains("\"class\":null") } }
    }

    @Test
    fun aNewMaskLevelReachesTheConnectedFlutterClients() {
        val sent = mutableListOf<unnamed.ReplayMessage>()
        fun client(connection: Any?) = unnamed.ReplayClient(object : unnamed.ReplaySender {
            override val connection = connection
            override fun send(message: unnamed.ReplayMessage) { sent += message }
        })
        // Both clients share one sender that records messages; the attached one has a non-null
        // connection, the detached one has none.
        replay.flutterViewManager.clients["attached"] = client(Any())
        replay.flutterViewManager.clients["detached"] = client(null)
        replay.setPrivacyConfig(PrivacyConfig(MaskLevel.LIGHT))
        waitFor { sent.isNotEmpty() }
        // Exactly one message, a "config" carrying LIGHT, shows the change went out once, to the
        // connected client only.
        assertEquals(listOf("config" to MaskLevel.LIGHT), sent.map { it.type to it.payload })
    }

    @Test
    fun eachSessionIsStoredApartAndOldFilesGoOverTheLimit() {
        val first = replay.customSessionId
        // Moving to the next id starts a new stored session; waiting for a type 2 event makes sure
        // its full snapshot is written before the sessions are listed.
        replay.setSessionId(first.toLong() + 1)
        waitFor { storedEvents(replay).any { it["type"].asInt == 2 } }
        assertEquals(listOf(first, replay.customSessionId), replay.storage.listSessions())

        // A 1-byte limit is below any stored session, so cleanup drops the older session and keeps
        // only the current one.
        replay.storageLimitBytes = 1
        replay.storage.cleanup()
        assertEquals(listOf(replay.customSessionId), replay.storage.listSessions())
    }

    @Test
    fun flushUploadsStoredEventsAndKeepsThemWhenTheServerFails() {
        // The first flush gets 500 and the second 200. Because the second upload still holds a
        // full snapshot, the events survived the failure, and storage empties only after the
        // success.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(200))
        replay.flush()
        val failed = server.takeRequest()
        assertEquals("Bearer clapp-local-replay", failed.getHeader("Authorization"))
        // The device id travels as a query parameter of the upload URL, next to the bearer token
        // in the header.
        assertEquals(replay.deviceId, failed.requestUrl!!.queryParameter("device_id"))

        replay.flush()
        val sent = eventsOf(server.takeRequest().body.readUtf8())
        assertTrue(sent.any { it["type"].asInt == 2 })
        waitFor { replay.storage.totalSizeBytes() == 0L }
    }

    @Test
    fun optedOutRecorderStoresAndSendsNothing() {
        replay.setOptOut(true)
        waitFor { replay.storage.totalSizeBytes() == 0L }
        replay.storeEventsForSession(listOf(unnamed.ReplayEvent(1L, 1L, 2, null)))
        replay.flush()
        // Absence can't be waited for, so the test gives any background store or upload 300 ms
        // before checking that nothing happened.
        Thread.sleep(300)
        assertEquals(0L, replay.storage.totalSizeBytes())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun remoteConfigCanTurnCaptureOff() {
        server.enqueue(MockResponse().setBody("{\"sessionReplaySamplingConfig\":{\"capture_enabled\":false}}"))
        RemoteConfigServer.serverUrl = server.url("/config").toString()
        // The queued config turns capture off, but recording stays on until a new session makes
        // the recorder fetch it with the API key in the query.
        assertTrue(replay.shouldRecord())
        replay.setSessionId(replay.getSessionId() + 1)
        assertTrue(server.takeRequest().path!!.contains("api_key=clapp-local-replay"))
        waitFor { !replay.shouldRecord() }
        assertTrue(replay.getSessionReplayProperties().isEmpty())
    }

    @Test
    fun consoleLogsAreTruncatedAndLimitedPerSession() {
        // This logs 1 warning of 5000 characters plus 1000 info lines, 1001 in all. The
        // per-session cap of 1000 keeps the warning and "log 0" to "log 998" and drops "log 999".
        // The warning's text is cut to 2000 characters.
        replay.recordLog(RecordLogLevel.WARN, "x".repeat(5000))
        repeat(1000) { replay.recordLog(RecordLogLevel.INFO, "log $it") }
        waitFor { storedEvents(replay).count { it["type"].asInt == 6 } == 1000 }
        val logs = storedEvents(replay).filter { it["type"].asInt == 6 }
        val first = logs.first()["data"].asJsonObject
        assertEquals("rrweb/console@1", first["plugin"].asString)
        assertEquals(2000, first["payload"].asJsonObject["payload"].asJsonArray[0].asString.length)
        assertFalse(logs.any { it.toString().contains("log 999") })
    }

    @Test
    fun lowMemoryPausesRecordingUntilANewSessionAndStopEndsIt() {
        val activityManager = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { lowMemory = true })
        // Trimming while the system reports low memory stops recording. Clearing the flag alone is
        // not enough; recording resumes with the next session id, and stop() ends it again.
        replay.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
        assertFalse(replay.shouldRecord())

        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { lowMemory = false })
        replay.setSessionId(replay.getSessionId() + 1)
        assertTrue(replay.shouldRecord())
        replay.stop()
        assertFalse(replay.shouldRecord())
    }

    @Test
    fun sampleRateGivesEachSessionAFixedAnswer() {
        replay.sampler = unnamed.Sampler(0.5)
        // Session ids run from 1 to 400, so answers[i] belongs to id i + 1 and answers[6] is id 7.
        // With rate 0.5 about 200 of them should record, and 140..260 allows for spread.
        val answers = (1L..400L).map { id -> replay.setSessionId(id); replay.shouldRecord() }
        assertTrue(answers.count { it } in 140..260)
        replay.setSessionId(7)
        assertEquals(answers[6], replay.shouldRecord())
    }

    @Test
    fun meteredUploadsStopAtTheDailyBandwidthLimit() {
        val throttler = replay.bandwidthThrottler
        throttler.isMeteredNetwork = true
        // Consuming exactly the limit succeeds, one more byte fails and counts one throttle, and
        // off a metered network the limit no longer applies.
        assertTrue(throttler.tryConsume(throttler.bandwidthLimitBytes.toLong()))
        assertFalse(throttler.tryConsume(1))
        assertTrue(throttler.isThrottled())
        assertEquals(1, throttler.throttledCount)
        throttler.isMeteredNetwork = false
        assertTrue(throttler.tryConsume(1))
    }
}
