// Stand-in for Ably's ProtocolMessage: one message of the realtime protocol.
package io.ably.lib.types;

public class ProtocolMessage {
    public enum Action {
        heartbeat, ack, nack, connect, connected, disconnect, disconnected, close, closed, error, attach, attached,
        detach, detached, presence, message, sync, auth, activate, object, object_sync, annotation
    }

    public Action action;
    public ErrorInfo error;
    public String channel;

    public ProtocolMessage(Action action) {
        this.action = action;
    }
}
