// Stand-in for CameraX's SessionConfig (camera-core): a capture session's surfaces and those of
// its repeating request; its Builder keeps the tags and the capture callbacks that every
// repeating request of the session gets.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SessionConfig {
    private final List<DeferrableSurface> surfaces;
    private final CaptureConfig repeatingCaptureConfig;

    SessionConfig(List<DeferrableSurface> surfaces, CaptureConfig repeatingCaptureConfig) {
        this.surfaces = Collections.unmodifiableList(new ArrayList<>(surfaces));
        this.repeatingCaptureConfig = repeatingCaptureConfig;
    }

    public List<DeferrableSurface> getSurfaces() {
        return surfaces;
    }

    public CaptureConfig getRepeatingCaptureConfig() {
        return repeatingCaptureConfig;
    }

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

    /** Merges use cases' session configs; a config with no surface is not valid. */
    public static final class ValidatingBuilder {
        private final List<DeferrableSurface> surfaces = new ArrayList<>();
        private final List<DeferrableSurface> repeatingSurfaces = new ArrayList<>();

        /** Adds a surface to the session and, when repeating, to its repeating request. */
        public void addSurface(DeferrableSurface surface, boolean repeating) {
            surfaces.add(surface);
            if (repeating) {
                repeatingSurfaces.add(surface);
            }
        }

        public boolean isValid() {
            return !surfaces.isEmpty();
        }

        public SessionConfig build() {
            if (!isValid()) {
                throw new IllegalArgumentException("Unsupported session configuration combination");
            }
            return new SessionConfig(surfaces, new CaptureConfig(repeatingSurfaces));
        }
    }
}
