// Stand-in for CameraX's camera2 quirk: devices whose camera must be closed with its camera graph.
package androidx.camera.camera2.compat.quirk;

public class CloseCameraDeviceOnCameraGraphCloseQuirk {
}
