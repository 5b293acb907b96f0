// Stand-in for CameraX's CameraInfoInternal (camera-core): the camera's session capture callbacks.
package androidx.camera.core.impl;

import java.util.concurrent.Executor;

public interface CameraInfoInternal {
    void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback);

    void removeSessionCaptureCallback(CameraCaptureCallback callback);
}
