// Stand-in for CameraX's SurfaceEdge (camera-core): a stream between two nodes of the camera
// pipeline. Only its type is used here.
package androidx.camera.core.processing;

public final class SurfaceEdge {
}
