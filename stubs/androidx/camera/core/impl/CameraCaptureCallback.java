// Stand-in for CameraX's CameraCaptureCallback (camera-core): told when a capture starts or is
// cancelled, by the id of the capture config it came from.
package androidx.camera.core.impl;

public abstract class CameraCaptureCallback {
    public void onCaptureStarted(int captureConfigId) {
    }

    public void onCaptureCancelled(int captureConfigId) {
    }
}
