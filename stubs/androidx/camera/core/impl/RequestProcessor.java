// Stand-in for CameraX's RequestProcessor (camera-core): sends a session processor's requests to
// the camera.
package androidx.camera.core.impl;

public interface RequestProcessor {
}
