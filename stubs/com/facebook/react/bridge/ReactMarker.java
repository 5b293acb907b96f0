// Stand-in for React Native's ReactMarker: listeners told of the runtime's performance markers.
// No JS runtime runs here, so no marker is logged.
package com.facebook.react.bridge;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ReactMarker {
    private static final CopyOnWriteArrayList<MarkerListener> listeners = new CopyOnWriteArrayList<>();

    private ReactMarker() {
    }

    public static void removeListener(MarkerListener listener) {
        listeners.remove(listener);
    }

    public interface MarkerListener {
        void logMarker(String name, String tag, int instanceKey);
    }
}
