// Stand-in for Ably's ProtocolSerializer: a protocol message as JSON.
package io.ably.lib.types;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public final class ProtocolSerializer {
    public static byte[] writeJSON(ProtocolMessage message) {
        return new Gson().toJson(message).getBytes(StandardCharsets.UTF_8);
    }
}
