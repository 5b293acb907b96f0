// Stand-in for CameraX's SurfaceRequest (camera-core): the result of a surface request and the
// transformation of the stream drawn on it. No camera device runs here.
package androidx.camera.core;

import android.view.Surface;

public final class SurfaceRequest {
    public static final class Result {
        private final Surface surface;

        public Result(Surface surface) {
            this.surface = surface;
        }

        public Surface getSurface() {
            return surface;
        }
    }

    public static final class TransformationInfo {
    }
}
