/*
 * Robolectric tests for message link clicks, message-block text measuring and break points, error
 * values, a manifest-header parser, hiding compose views that lack a lifecycle owner, and a chat
 * state holder. Tests that need the app's container first call restartApp, so the singletons
 * belong to this test's application. Every other object is built inside its own test, so no test
 * depends on another's state.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.ComposeView
import finance.clapp.app.R
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.lightbox.LightBoxActivity
import kotlinx.coroutines.runBlocking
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

/** Links and images, message-block text, error values, manifest headers, legacy views and chat state. */
@RunWith(RobolectricTestRunner::class)
class MessengerTextAndLinksTest {
    @Test fun linksOpenInTheBrowserAndImagesInTheLightBox() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        // The container comes from a fresh restart, and its request params are handed to each
        // handler below.
        val params = MessengerTestServer.restartApp().requestParams
        // With an empty image URL and a link, the click is expected to start a VIEW intent whose
        // data is the link itself.
        LinkClickHandler(params, 0).onLinkClick(view, "", "https://example.invalid/help")
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.invalid/help", link.dataString)

        // When the second constructor argument is 0, an image click is expected to start no
        // activity.
        LinkClickHandler(params, 0).onLinkClick(view, "https://example.invalid/i.png", "")
        assertNull(shadowOf(activity).nextStartedActivity)

        // When that argument is 1, the same image click opens the light box and passes the URL
        // under "extra_image_url".
        LinkClickHandler(params, 1).onLinkClick(view, "https://example.invalid/i.png", "")
        val image = shadowOf(activity).nextStartedActivity
        assertEquals(LightBoxActivity::class.java.name, image.component!!.className)
        assertEquals("https://example.invalid/i.png", image.getStringExtra("extra_image_url"))
    }

    @Test fun blockTextLengthAndSafeBreaks() {
        // Text counts its characters. Items "ab" and "" count 3, one more than their two letters,
        // and an empty block still counts 1, so no block measures zero.
        assertEquals(5, BlockTextUtils.textLength(Block(text = "hello")))
        assertEquals(3, BlockTextUtils.textLength(Block(items = listOf("ab", ""))))
        assertEquals(1, BlockTextUtils.textLength(Block()))
        // A break at 4 would fall inside the tag "<b>", which spans 2 to 4, so it moves back to
        // the tag's start at 2. A break at 5 sits right after the tag and is kept.
        assertEquals(2, BlockTextUtils.safeBreakIndex(4, "ab<b>cd"))
        assertEquals(5, BlockTextUtils.safeBreakIndex(5, "ab<b>cd"))
        // Index 5 lies inside the entity "&amp;" that starts at 2, so the break moves back to 2.
        assertEquals(2, BlockTextUtils.safeBreakIndex(5, "a &amp; b"))
        // Index 2 would split the surrogate pair of the emoji, so the break moves back to 1. An
        // index past the end is clamped to the length, 3.
        assertEquals(1, BlockTextUtils.safeBreakIndex(2, "a\uD83D\uDE00b"))
        assertEquals(3, BlockTextUtils.safeBreakIndex(99, "abc"))
    }

    @Test fun errorValuesCarryTheirMessages() {
        // The error is expected to behave as a value: its text lists code and message, and
        // equality compares both.
        assertEquals("IntercomError(errorCode=2, errorMessage=denied)", IntercomError(2, "denied").toString())
        assertEquals(IntercomError(2, "denied"), IntercomError(2, "denied"))
        assertFalse(IntercomError(2, "denied") == IntercomError(3, "denied"))

        val context = RuntimeEnvironment.getApplication()
        // Type 2 is expected to give code 18 and the message "Transcription failed", with or
        // without a cause.
        val transcription = AudioRecordingError(2, null)
        assertEquals(18, transcription.code)
        assertEquals("Transcription failed", (transcription.message as StringResource).resolve(context))
        // Type 1 is expected to give the generic retry string, whether the cause is an exception
        // or null.
        val recording = AudioRecordingError(1, RuntimeException("mic busy"))
        assertEquals(context.getString(R.string.intercom_something_went_wrong_try_again), (recording.message as StringResource).resolve(context))
        assertEquals(context.getString(R.string.intercom_something_went_wrong_try_again), (AudioRecordingError(1, null).message as StringResource).resolve(context))
    }

    @Test fun manifestHeadersKeepPlainTopLevelItems() {
        // A quoted string becomes text, ?0 becomes false, an integer becomes a Long and a decimal
        // becomes a Double. An inner list such as tags, and an item with parameters such as mode,
        // are left out rather than failing the parse.
        val json = LegacyActivityUtils.parseManifestHeaders("""branch="main", beta=?0, rollout=12, weight=0.5, tags=(a b), mode=fast;x=1""")!!
        assertEquals("main", json.get("branch"))
        assertEquals(false, json.get("beta"))
        assertEquals(12L, json.get("rollout"))
        assertEquals(0.5, json.get("weight"))
        assertFalse(json.has("tags") || json.has("mode"))
        // An upper-case key, an unterminated string, or a byte sequence that is not valid base64
        // is expected to make the whole result null, not just drop one entry.
        assertNull(LegacyActivityUtils.parseManifestHeaders("Branch=1"))
        assertNull(LegacyActivityUtils.parseManifestHeaders("a=\"open"))
        assertNull(LegacyActivityUtils.parseManifestHeaders("a=1, b=:not*base64:"))
    }

    @Test fun aViewWithoutLifecycleOwnerIsLegacyHiddenAndReported() {
        // Metrics come from the restarted container, so the tracked list starts empty and single()
        // sees only this test's event.
        val metrics = MessengerTestServer.restartApp().metrics
        val context = RuntimeEnvironment.getApplication()
        val legacy = ComposeView(context)
        // A view with no lifecycle owner tag is expected to be hidden as GONE, to return true, and
        // to record exactly one event.
        assertTrue(LegacyActivityUtils.hideLegacyView(legacy))
        assertEquals(View.GONE, legacy.visibility)
        assertEquals("in_app_on_legacy_activity", metrics.tracked.single().obj)

        val owned = ComposeView(context)
        // An object set under the lifecycle-owner tag id counts as an owner, so this view stays
        // visible and the call returns false.
        owned.setTag(R.id.view_tree_lifecycle_owner, object : LifecycleSource { override fun getLifecycle(): Any = "resumed" })
        assertFalse(LegacyActivityUtils.hideLegacyView(owned))
        assertEquals(View.VISIBLE, owned.visibility)
    }

    /**
     * runBlocking is needed because emit is a suspend function.
     */
    @Test fun chatStateKeepsCopiedTextUntilTheFirstRender() = runBlocking {
        // The holder starts empty. The collector's second argument selects how an emitted value is
        // applied: with 0 it stores the clipboard content, and with 1 the initial-render event
        // clears it back to null.
        val holder = StateHolder()
        StateFlowCollector(holder, 0).emit(ClipboardContent("copied"))
        assertEquals(ClipboardContent("copied"), holder.state.value)
        StateFlowCollector(holder, 1).emit(ChatEvent.ON_INITIALLY_RENDERED)
        assertNull(holder.state.value)
    }
}
