// Stand-in for Amplitude's session replay servers (track endpoint and remote config), run on this
// machine: it keeps every upload it receives and serves the remote config it is given.
package com.amplitude.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalReplayServer {
    /** One request as received: its query string, Authorization header and body. */
    public static final class Received {
        public final String query;
        public final String authorization;
        public final String body;

        Received(String query, String authorization, String body) {
            this.query = query;
            this.authorization = authorization;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final List<Received> uploads = Collections.synchronizedList(new ArrayList<>());
    private final List<Received> configRequests = Collections.synchronizedList(new ArrayList<>());
    private volatile String config = "{}";

    /** Listens on 127.0.0.1:port; POST /sessions/v2/track keeps uploads, GET /config answers the config. */
    public LocalReplayServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sessions/v2/track", exchange -> {
            uploads.add(receive(exchange));
            answer(exchange, "{\"code\":200}");
        });
        server.createContext("/config", exchange -> {
            configRequests.add(receive(exchange));
            answer(exchange, config);
        });
    }

    public LocalReplayServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The remote config served from now on (JSON). */
    public void setConfig(String json) {
        config = json;
    }

    public List<Received> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    public List<Received> configRequests() {
        synchronized (configRequests) {
            return new ArrayList<>(configRequests);
        }
    }

    private static Received receive(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return new Received(exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("Authorization"), body);
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
