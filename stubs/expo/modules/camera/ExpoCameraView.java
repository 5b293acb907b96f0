// Stand-in for expo-camera's ExpoCameraView: what it does once the camera has let go of a preview
// surface. No camera view is rebuilt here.
package expo.modules.camera;

import android.view.Surface;
import androidx.camera.core.SurfaceRequest;

public final class ExpoCameraView {
    public static void releaseSurface(Surface surface, SurfaceRequest.Result result) {
        surface.release();
    }
}
