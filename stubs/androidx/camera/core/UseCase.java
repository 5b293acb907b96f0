// Stand-in for CameraX's UseCase (camera-core): a camera use case (preview, capture, ...).
package androidx.camera.core;

public abstract class UseCase {
}
