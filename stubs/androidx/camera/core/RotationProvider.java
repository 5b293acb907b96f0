// Stand-in for CameraX's RotationProvider: tells listeners the device's rotation.
package androidx.camera.core;

public final class RotationProvider {
    public interface Listener {
        void onRotationChanged(int rotation);
    }
}
