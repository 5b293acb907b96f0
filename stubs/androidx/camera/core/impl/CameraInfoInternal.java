// Stand-in for CameraX's CameraInfoInternal (camera-core): the camera's session capture callbacks and
// the output sizes it supports for a format.
package androidx.camera.core.impl;

import android.util.Size;

import java.util.List;
import java.util.concurrent.Executor;

public interface CameraInfoInternal {
    void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback);

    void removeSessionCaptureCallback(CameraCaptureCallback callback);

    List<Size> getSupportedResolutions(int format);
}
