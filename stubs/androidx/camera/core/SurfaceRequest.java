// Stand-in for CameraX's SurfaceRequest (camera-core): what a camera stream asks of the surface
// it is drawn on (size, dynamic range, frame rate), whether that was answered, the result of a
// surface request and the transformation of the stream drawn on it. No camera device runs here.
package androidx.camera.core;

import android.util.Range;
import android.util.Size;
import android.view.Surface;

public final class SurfaceRequest {
    private final Size resolution;
    private final DynamicRange dynamicRange;
    private final Range<Integer> expectedFrameRate;
    private boolean serviced;

    public SurfaceRequest(Size resolution, DynamicRange dynamicRange, Range<Integer> expectedFrameRate) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.expectedFrameRate = expectedFrameRate;
    }

    public Size getResolution() {
        return resolution;
    }

    public DynamicRange getDynamicRange() {
        return dynamicRange;
    }

    public Range<Integer> getExpectedFrameRate() {
        return expectedFrameRate;
    }

    /** True once a surface was refused or the request was invalidated. */
    public synchronized boolean isServiced() {
        return serviced;
    }

    public synchronized void willNotProvideSurface() {
        serviced = true;
    }

    /** Asks the camera for a new request; false when this one was already answered. */
    public synchronized boolean invalidate() {
        boolean wasOpen = !serviced;
        serviced = true;
        return wasOpen;
    }

    public static final class Result {
        private final Surface surface;

        public Result(Surface surface) {
            this.surface = surface;
        }

        public Surface getSurface() {
            return surface;
        }
    }

    public interface TransformationInfoListener {
        void onTransformationInfoUpdate(TransformationInfo transformationInfo);
    }

    public static final class TransformationInfo {
    }
}
