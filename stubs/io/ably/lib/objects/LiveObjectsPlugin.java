// Stand-in for Ably's LiveObjects plugin: takes the object messages of a connection.
package io.ably.lib.objects;

import io.ably.lib.types.ProtocolMessage;

public interface LiveObjectsPlugin {
    void handle(ProtocolMessage message);
}
