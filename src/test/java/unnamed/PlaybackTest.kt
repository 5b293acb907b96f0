/*
 * Drives playback parts under Robolectric, where ShadowSystemClock moves time in exact steps. A
 * clock selector runs its own clock, scaled by playback speed, until it adopts a renderer's clock.
 * From then on it passes speed changes to that clock and refuses a second one. An event forwarder
 * rewrites a child source's load events into the host's window index, period uid and media times
 * before they reach the host's listeners. The last test checks that a forwarding seekable source
 * passes calls through, and what an audio track init error puts in its message.
 */
package unnamed

import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.io.IOException
import java.time.Duration

/** Playback: the media clock, load events of child sources, seek maps and audio-track errors. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    /**
     * Stub renderer whose only behaviour is to report the clock it was given; null stands for a
     * renderer with no clock of its own.
     */
    private class ClockRenderer(private val clock: MediaClock?) : Renderer {
        override fun getMediaClock() = clock
    }

    @Test fun theStandaloneClockRunsUntilARendererClockIsAdopted() {
        val selector = RendererClockSelector(null, TimeSource())
        ShadowSystemClock.advanceBy(Duration.ofMillis(40))
        // At speed 1, 40 ms of system time is 40,000 µs of media position.
        assertEquals(40_000L, selector.getPositionUs())
        selector.setPlaybackParameters(PlaybackParameters(2f, 1f))
        ShadowSystemClock.advanceBy(Duration.ofMillis(10))
        // The new speed applies only from its change on: 40,000 + 10 ms × 2 = 60,000 µs, with the
        // first 40 ms left unscaled.
        assertEquals(60_000L, selector.getPositionUs())

        // The renderer's clock starts from the parameters so far and takes later ones.
        val rendererClock = RendererClockSelector(null, TimeSource())
        // A renderer without a media clock is passed over, so the standalone clock stays in use.
        selector.syncTo(ClockRenderer(null))
        selector.syncTo(ClockRenderer(rendererClock))
        assertEquals(PlaybackParameters(2f, 1f), rendererClock.getPlaybackParameters())
        // Once adopted, the renderer's clock receives each new speed and is the clock whose
        // parameters the selector reports back.
        selector.setPlaybackParameters(PlaybackParameters(0.5f, 1f))
        assertEquals(PlaybackParameters(0.5f, 1f), rendererClock.getPlaybackParameters())
        assertEquals(PlaybackParameters(0.5f, 1f), selector.getPlaybackParameters())
    }

    @Test fun aSecondRendererClockFailsPlayback() {
        val selector = RendererClockSelector(null, TimeSource())
        val first = ClockRenderer(RendererClockSelector(null, TimeSource()))
        selector.syncTo(first)
        // Syncing the renderer whose clock is already adopted is accepted again; only a different
        // renderer with its own clock fails.
        selector.syncTo(first)
        val error = assertThrows(PlaybackException::class.java) { selector.syncTo(ClockRenderer(RendererClockSelector(null, TimeSource()))) }
        // The message sits on the wrapped cause, not on the PlaybackException itself.
        assertEquals("Multiple renderer media clocks enabled.", error.cause!!.message)
        assertEquals(1000, error.errorCode)
    }

    @Test fun childLoadEventsReachTheHostsListenersInTheHostsTerms() {
        val host = MediaSourceHost()
        // Judging by the expected events, this child's window indices are shifted by 3 and its
        // media times by 10,000 ms.
        host.addChild("second", 3, 10_000)
        val events = mutableListOf<String>()
        // Each callback records one string, so a single list assertion checks both the order and
        // the rewritten fields.
        host.mediaEventDispatcher.listeners += object : MediaEventListener {
            override fun onLoadStarted(index: Int, periodKey: PeriodKey?, loadDetails: LoadDetails, loadSpan: LoadSpan) { events += "started $index $periodKey ${loadSpan.startTimeMs}-${loadSpan.endTimeMs}" }
            override fun onLoadCompleted(index: Int, periodKey: PeriodKey?, loadDetails: LoadDetails, loadSpan: LoadSpan) { events += "completed $index" }
            override fun onLoadError(index: Int, periodKey: PeriodKey?, loadDetails: LoadDetails, loadSpan: LoadSpan, errorException: IOException, wasCanceled: Boolean) { events += "error $index ${errorException.message}" }
            override fun onLoadProgress(index: Int, periodKey: PeriodKey?, loadDetails: LoadDetails, loadSpan: LoadSpan, progress: Int) { events += "progress $index $progress" }
            override fun onUpstreamDiscarded(index: Int, periodKey: PeriodKey?, loadSpan: LoadSpan) { events += "discarded $index ${loadSpan.startTimeMs}" }
        }
        val details = LoadDetails("https://media.test/a.mp4", 0)
        val span = LoadSpan(1, null, 0, 500)
        val forwarder = EventForwarder(host, "second")
        forwarder.onLoadStarted(1, PeriodKey("p", 7), details, span)
        // Events without a period key are still forwarded, with only the index shifted.
        forwarder.onLoadProgress(1, null, details, span, 50)
        forwarder.onLoadError(0, null, details, span, IOException("reset"), false)
        forwarder.onUpstreamDiscarded(0, null, span)
        forwarder.onLoadCompleted(0, null, details, span)
        // Traced: index 1 + 3 = 4 and 0 + 3 = 3; times 0–500 become 10000–10500; the period uid
        // becomes the pair of child id and child uid, while the sequence number 7 is kept.
        assertEquals(listOf("started 4 PeriodKey(periodUid=(second, p), windowSequenceNumber=7) 10000-10500", "progress 4 50", "error 3 reset", "discarded 3 10000", "completed 3"), events)

        // A child the host doesn't hold drops its period events; unknown times stay unknown.
        val stray = EventForwarder(host, "gone")
        stray.onLoadStarted(0, PeriodKey("p", 1), details, span)
        // Still five: the started event carrying a period key for a child the host doesn't hold
        // was dropped.
        assertEquals(5, events.size)
        val unset = LoadSpan(2, null, LoadSpan.TIME_UNSET, LoadSpan.TIME_UNSET)
        // With both times unset nothing is offset, and the span comes back as the very same
        // instance.
        assertSame(unset, forwarder.adjustLoadEventInfo(unset, null))
    }

    @Test fun seekMapsForwardAndAudioTrackErrorsTellTheirConfig() {
        val source = object : SeekableSource {
            // The sample position is derived from the offset, so a pass-through shows in the
            // result: 800 gives (800, 100).
            override fun sampleAt(offset: Long) = SamplePoints(offset, offset / 8)
            override fun isReady() = true
            override fun getOffset() = 44L
        }
        // There are no overrides, so each checked call goes straight to the wrapped source.
        val forwarding = object : ForwardingSource(source) {}
        assertEquals(SamplePoints(800, 100), forwarding.sampleAt(800))
        assertTrue(forwarding.isReady())
        assertEquals(44L, forwarding.getOffset())

        val error = AudioTrackInitException(44100, 12, 2, 4096, ConfigInfo("audio/raw", 44100, 2), true, RootCause("init"))
        // The four integer arguments appear inside Config(...) in the order given. They are
        // followed by the ConfigInfo's string form and a recoverable suffix from the true flag;
        // the root cause is not part of the message.
        assertEquals("AudioTrack init failed 0 Config(44100, 12, 2, 4096) ConfigInfo(sampleMimeType=audio/raw, sampleRate=44100, channelCount=2) (recoverable)", error.message)
        assertTrue(error.recoverable)
    }
}
