// Stand-in for Ably's io.ably.lib.realtime.ChannelEvent: a channel state change's event; update is
// a change that keeps the channel attached.
package io.ably.lib.realtime;

public enum ChannelEvent {
    attaching, attached, detached, suspended, update
}
