/*
 * Starts the real application and activity under Robolectric and waits until the recorder has
 * stored a capture that includes the text view. It then flushes and checks the first upload the
 * local server received: the bearer token, the session id in the query, a full snapshot (rrweb
 * type 2) and both view classes inside it. One server serves the whole class, started before the
 * tests and stopped after them, and the test shuts the recorder down at its end.
 */
package com.amplitude.android.sessionreplay

import org.robolectric.RuntimeEnvironment
import com.amplitude.standin.LocalReplayServer
import finance.clapp.app.MainActivity
import finance.clapp.app.MainApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 1, 2 and 4 as the app runs them: the stand-in server at the configured address gets the recording. */
@RunWith(RobolectricTestRunner::class)
class ReplayStartTest {
    @Test
    fun appRecordsTheResumedActivityAndUploadsItsFullSnapshot() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val replay = app.sessionReplay
        // The first capture can come before the window is laid out; the screen follows the debouncer's pause.
        waitFor { storedEvents(replay).any { it.toString().contains("android.widget.TextView") } }
        // Flushing only once the stored events name the text view means the upload carries the
        // laid-out screen, not only an earlier capture of an empty window.
        replay.flush()
        waitFor { server.uploads().isNotEmpty() }

        val upload = server.uploads().first()
        assertEquals("Bearer clapp-local-replay", upload.authorization)
        assertTrue(upload.query, upload.query.contains("session_id=${replay.customSessionId}"))
        val full = eventsOf(upload.body).also { events -> assertTrue(events.any { it["type"].asInt == 2 }) }.toString()
        assertTrue(full, full.contains("\"data-view-class\":\"com.facebook.react.ReactRootView\""))
        assertTrue(full, full.contains("\"data-view-class\":\"android.widget.TextView\""))
        // Besides the upload, the recorder must also have fetched its remote configuration from
        // the same server.
        assertTrue(server.configRequests().isNotEmpty())
        replay.shutdown()
    }

    companion object {
        private lateinit var server: LocalReplayServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The port must match the address the app sends to, or nothing arrives; the server is
            // listening before any test builds the activity.
            server = LocalReplayServer(48765).start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
