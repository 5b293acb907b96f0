// Stand-in for expo-camera's ExpoCameraView: what it does once the camera has let go of a preview
// surface, and how its pictures are taken (lens, mirroring). No camera view is rebuilt here.
package expo.modules.camera;

import android.view.Surface;
import androidx.camera.core.SurfaceRequest;
import expo.modules.camera.records.CameraType;

public final class ExpoCameraView {
    public boolean mirror;
    public CameraType lensFacing = CameraType.BACK;

    /** The pictures saved (their responses), in order; no JS takes the event here. */
    public final java.util.List<android.os.Bundle> savedPictures = new java.util.ArrayList<>();

    public void onPictureSaved(android.os.Bundle response) {
        savedPictures.add(response);
    }

    public static void releaseSurface(Surface surface, SurfaceRequest.Result result) {
        surface.release();
    }

    /** The static body of a lambda the view makes with a callback; that body is not rebuilt here. */
    public static Object d(Object callback, ExpoCameraView view) {
        return null;
    }
}
