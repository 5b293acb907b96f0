// Stand-in for CameraX's SessionConfig (camera-core): its Builder keeps the tags and the capture
// callbacks that every repeating request of the session gets.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SessionConfig {
    public static class Builder {
        public final Map<String, Object> tags = new HashMap<>();
        public final List<CameraCaptureCallback> repeatingCallbacks = new ArrayList<>();

        public Builder addTag(String key, Object tag) {
            tags.put(key, tag);
            return this;
        }

        public Builder addRepeatingCameraCaptureCallback(CameraCaptureCallback callback) {
            if (!repeatingCallbacks.contains(callback)) {
                repeatingCallbacks.add(callback);
            }
            return this;
        }

        public boolean removeCameraCaptureCallback(CameraCaptureCallback callback) {
            return repeatingCallbacks.remove(callback);
        }
    }
}
