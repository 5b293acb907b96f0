/*
 * Checks two paths for web-page events. Through the JS bridge of a web view inside the running
 * activity, only posts with the handshake token are stored. Through the converter directly, node
 * ids are remapped, and after a restart incremental events are refused until a full snapshot. The
 * mutation template adds text "from page" under parent node 5, with its timestamp filled in by
 * format.
 */
package com.amplitude.android.sessionreplay

import android.webkit.WebView
import android.widget.FrameLayout
import com.amplitude.android.sessionreplay.internal.embedded.EmbeddedEvent
import com.google.gson.JsonParser
import finance.clapp.app.MainActivity
import finance.clapp.app.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ExceptionWrapper
import unnamed.IncrementalBeforeFullError
import unnamed.ReplayEvent
import unnamed.RrwebEventConverter
import unnamed.WebViewManager

/** Job 6: rrweb events from a web view's page are recorded under the web view's node. */
@RunWith(RobolectricTestRunner::class)
class WebViewReplayTest {
    private val mutation =
        """{"type":3,"timestamp":%d,"data":{"source":0,"adds":[{"parentId":5,"node":{"type":3,"textContent":"from page","id":6}}],
            "removes":[],"texts":[],"attributes":[]}}"""

    @Test
    fun pageEventsPostedThroughTheBridgeAreStored() {
        val replay = (RuntimeEnvironment.getApplication() as MainApplication).sessionReplay
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waiting for the full snapshot first gives the page's mutation a recording to attach to.
        waitFor { storedEvents(replay).any { it["type"].asInt == 2 } }
        val webView = WebView(controller.get())
        controller.get().findViewById<FrameLayout>(android.R.id.content)!!.addView(webView)
        controller.pause().resume()
        // The bridge is looked up only after the pause and resume cycle; the test relies on it
        // being registered on the added web view by then.
        val bridge = shadowOf(webView).getJavascriptInterface(WebViewManager.BRIDGE_NAME) as WebViewManager.Bridge

        // The wrong-token post must be dropped; the count of exactly one afterwards proves that
        // only the right-token post was stored.
        bridge.postMessage("wrong token", mutation.format(System.currentTimeMillis()))
        bridge.postMessage(replay.webViewManager.handshake.handshakeToken, mutation.format(System.currentTimeMillis()))
        waitFor { storedEvents(replay).any { it.toString().contains("from page") } }
        assertEquals(1, storedEvents(replay).count { it.toString().contains("from page") })
        replay.shutdown()
    }

    @Test
    fun converterRemapsIdsAndNeedsAFullSnapshotAfterARestart() {
        val converter = RrwebEventConverter(42)
        val event = JsonParser.parseString(mutation.format(5000L)).asJsonObject
        val converted = converter.convert(EmbeddedEvent(3, 5000L, event.getAsJsonObject("data"))) as ReplayEvent
        val add = (converted.data as com.google.gson.JsonObject).getAsJsonArray("adds")[0].asJsonObject
        // The page's parent id 5 must be rewritten into the recorder's id space, while the
        // timestamp of 5000 passes through unchanged.
        assertNotEquals(5, add["parentId"].asInt)
        assertEquals(5000L, converted.timestamp)

        // After restartSession the converter has seen no full snapshot, so the same incremental
        // event at 6000 comes back wrapped as an IncrementalBeforeFullError instead of an event.
        RrwebEventConverter.restartSession(converter)
        val rejected = converter.convert(EmbeddedEvent(3, 6000L, event.getAsJsonObject("data")))
        assertTrue((rejected as ExceptionWrapper).exception is IncrementalBeforeFullError)
    }
}
