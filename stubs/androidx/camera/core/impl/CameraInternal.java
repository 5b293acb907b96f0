// Stand-in for CameraX's CameraInternal (camera-core): the camera states its graph passes through.
package androidx.camera.core.impl;

public interface CameraInternal {
    enum State {
        CLOSING,
        CLOSED
    }
}
