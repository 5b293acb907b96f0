// Stand-in for CameraX's ImageCapture (camera-core): the capture mode read here, and taking a
// picture. No camera device is bound here, so a capture fails as it does on an unbound use case.
package androidx.camera.core;

import java.io.File;
import java.util.concurrent.Executor;

public final class ImageCapture {
    public static final int CAPTURE_MODE_ZERO_SHUTTER_LAG = 2;
    public static final int ERROR_INVALID_CAMERA = 4;

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null)));
    }

    /** Told when the app has applied the screen flash. */
    public interface ScreenFlashListener {
        void onCompleted();
    }

    public static final class OutputFileOptions {
        public final File file;

        public OutputFileOptions(File file) {
            this.file = file;
        }
    }

    public interface OnImageSavedCallback {
        void onError(ImageCaptureException exception);
    }
}
