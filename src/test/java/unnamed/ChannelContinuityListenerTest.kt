/*
 * Checks the channel state listener that signals lost message continuity. The shared flow replays
 * up to 8 items, so its replay cache size counts the signals. Under these tests a signal is
 * expected on an attached or update event with resumed false, but only once the manager's
 * hasBeenAttached is set. The first attach only sets that flag.
 */
package unnamed

import io.ably.lib.realtime.ChannelEvent
import io.ably.lib.realtime.ChannelState
import io.ably.lib.realtime.ChannelStateListener.ChannelStateChange
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ChannelContinuityListenerTest {
    private val manager = AblyManager()
    private val continuityLost = MutableSharedFlow<Unit>(replay = 8)
    private val listener = ChannelContinuityListener(manager, continuityLost)

    private fun change(event: ChannelEvent, state: ChannelState, resumed: Boolean) =
        listener.onChannelStateChanged(ChannelStateChange(event, state, resumed))

    @Test
    fun reattachWithoutResumeSignalsLostContinuityOnce() {
        change(ChannelEvent.attached, ChannelState.attached, false)
        assertTrue(manager.hasBeenAttached)
        change(ChannelEvent.suspended, ChannelState.suspended, false)
        // Reattaching with resumed true after a suspension keeps continuity, so nothing is
        // emitted.
        change(ChannelEvent.attached, ChannelState.attached, true)
        assertEquals(0, continuityLost.replayCache.size)

        // Once the channel has been attached before, an attach without resume emits one signal and
        // logs the change under the App tag.
        change(ChannelEvent.attached, ChannelState.attached, false)
        assertEquals(1, continuityLost.replayCache.size)
        assertTrue(ShadowLog.getLogsForTag("App").any {
            it.msg == "AblyManager: Channel state changed to attached, resumed=false, hasBeenAttached=true"
        })
    }

    @Test
    fun updateWithoutResumeCountsOnlyAfterAFirstAttach() {
        // Before any attach, an update without resume emits nothing. The same update after
        // hasBeenAttached is set emits one signal.
        change(ChannelEvent.update, ChannelState.attaching, false)
        assertEquals(0, continuityLost.replayCache.size)
        manager.hasBeenAttached = true
        change(ChannelEvent.update, ChannelState.attaching, false)
        assertEquals(1, continuityLost.replayCache.size)
    }
}
