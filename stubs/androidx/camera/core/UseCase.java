// Stand-in for CameraX's UseCase: the rotation its output is produced for.
package androidx.camera.core;

public abstract class UseCase {
    private int targetRotation;

    public void onProviderRotationChanged(int rotation) {
        targetRotation = rotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }
}
