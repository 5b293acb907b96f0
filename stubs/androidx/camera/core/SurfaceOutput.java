// Stand-in for CameraX's SurfaceOutput (camera-core): a surface a processor draws its output on.
package androidx.camera.core;

public interface SurfaceOutput {
    void close();
}
