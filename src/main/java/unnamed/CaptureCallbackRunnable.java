/*
 * Wraps one camera capture notification in a Runnable so it can be posted and run later. When it
 * runs, it asks CaptureRequestHelper for the capture id of the stored CaptureTask. It then reports
 * either the capture start or its cancellation to the stored CameraCaptureCallback.
 */
package unnamed;

import androidx.camera.core.impl.CameraCaptureCallback;

public final class CaptureCallbackRunnable implements Runnable {
    // 0 reports capture start, any other value reports cancellation.
    public final int type;

    public final CameraCaptureCallback callback;

    public final CaptureTask captureSource;

    public CaptureCallbackRunnable(CameraCaptureCallback cameraCaptureCallback, CaptureRequestHelper imageCaptureControl, CaptureTask captureTask, int i) {
        this.type = i;
        this.callback = cameraCaptureCallback;
        this.captureSource = captureTask;
    }

    @Override
    public final void run() {
        // Only type 0 reports a start; every other value, including negative ones, reports a
        // cancellation.
        switch (type) {
            case 0: {
                int captureId = CaptureRequestHelper.captureIdOf(captureSource);
                callback.onCaptureStarted(captureId);
                return;
            }
            default: {
                int captureId = CaptureRequestHelper.captureIdOf(captureSource);
                callback.onCaptureCancelled(captureId);
                return;
            }
        }
    }

}
