// Stand-in for CameraX's ImageCapture (camera-core): the capture mode read here.
package androidx.camera.core;

public final class ImageCapture {
    public static final int CAPTURE_MODE_ZERO_SHUTTER_LAG = 2;
}
