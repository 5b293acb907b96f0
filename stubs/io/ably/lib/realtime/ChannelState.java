// Stand-in for Ably's io.ably.lib.realtime.ChannelState: a realtime channel's states.
package io.ably.lib.realtime;

public enum ChannelState {
    attaching, attached, detached, suspended
}
