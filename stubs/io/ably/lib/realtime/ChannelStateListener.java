// Stand-in for Ably's io.ably.lib.realtime.ChannelStateListener: told of each channel state change.
package io.ably.lib.realtime;

public interface ChannelStateListener {
    void onChannelStateChanged(ChannelStateChange stateChange);

    final class ChannelStateChange {
        public final ChannelEvent event;
        public final ChannelState current;
        /** Whether the channel kept its place in the message stream across the change. */
        public final boolean resumed;

        public ChannelStateChange(ChannelEvent event, ChannelState current, boolean resumed) {
            this.event = event;
            this.current = current;
            this.resumed = resumed;
        }
    }
}
