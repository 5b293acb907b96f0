// Stand-in for CameraX's ImageProxy: an image from a camera stream, closed once used.
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();
}
