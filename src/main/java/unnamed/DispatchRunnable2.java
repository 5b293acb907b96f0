/*
 * Packs one deferred action into a Runnable: the kind code picks a branch in run(), which casts up
 * to four untyped arguments to the types that branch expects and makes the call. The branches
 * forward camera capture results or failures to a wrapped callback, schedule an event on a named
 * transport backend, start GL renderers, take a picture, read base64 image data, attach focus
 * pseudo-selectors, release a texture view's surface, or persist session metadata. Because the
 * arguments are stored as Object, each caller must pass them in the order its branch casts them; a
 * mismatch shows up only as a ClassCastException when the task runs.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;

import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.camera.ImageStoreManager;
import com.swmansion.reanimated.pseudoSelectors.PseudoSelectorManager;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Kinds 0 to 9 have their own cases; every other value, negative ones included, runs the
     * session metadata branch under default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchRunnable2(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes the kind to 2 and stores the string, the two numbers and the flag in slot order.
     */
    public DispatchRunnable2(ApiConfig apiConfig, String value, Double firstNumber, Double secondNumber, Boolean flag) {
        this.kind = 2;
        this.first = value;
        this.second = firstNumber;
        this.third = secondNumber;
        this.fourth = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 differ only in which callback method receives the session, the
                // request and the completed result or the failure.
                CaptureCallbackForwarder forwarder = (CaptureCallbackForwarder) this.first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                CaptureRequest captureRequest = (CaptureRequest) this.third;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.fourth;
                forwarder.callback.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                return;
            case 1:
                CaptureCallbackForwarder failureForwarder = (CaptureCallbackForwarder) this.first;
                CameraCaptureSession cameraCaptureSession2 = (CameraCaptureSession) this.second;
                CaptureRequest captureRequest2 = (CaptureRequest) this.third;
                CaptureFailure captureFailure = (CaptureFailure) this.fourth;
                failureForwarder.callback.onCaptureFailed(cameraCaptureSession2, captureRequest2, captureFailure);
                return;
            case 2:
                throw null;
            case 3:
                EventDispatchScheduler scheduler = (EventDispatchScheduler) this.first;
                TransportContextInfo contextInfo = (TransportContextInfo) this.second;
                String backendName = contextInfo.backendName;
                ScheduleCallback callback = (ScheduleCallback) this.third;
                EventRecord event = (EventRecord) this.fourth;
                // The scheduler and context are dereferenced before the try block, so a null there
                // throws NullPointerException out of run() and the callback is never invoked.
                scheduler.getClass();
                Logger logger = EventDispatchScheduler.LOGGER;
                try {
                    DecoratingBackend backend = scheduler.backends.lookup(backendName);
                    // An unregistered backend name is not thrown: it is logged and reported to the
                    // callback as an IllegalArgumentException, and runCritical is not called.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.onScheduled(new IllegalArgumentException(message));
                    } else {
                        EventRecord decorated = ((DecoratingBackend) backend).decorate(event);
                        // The task handed to runCritical carries the decorated event, not the
                        // original; the callback gets null as success only after runCritical
                        // returns.
                        scheduler.guard.runCritical(new IndexedTask(scheduler, contextInfo, decorated, 3));
                        callback.onScheduled(null);
                    }
                } catch (Exception e) {
                    // Any exception from lookup, decoration or runCritical is logged with its
                    // message and handed to the callback instead of propagating.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onScheduled(e);
                }
                return;
            case 4:
                ((DefaultSurfaceProcessor) this.first).initGlRenderer((DynamicRange) this.second, (Map) this.third, (FutureCompleter) this.fourth);
                return;
            case 5:
                ((DualSurfaceProcessor) this.first).initGlRenderer((DynamicRange) this.second, (Map) this.third, (FutureCompleter) this.fourth);
                return;
            case 6:
                ((ImageCapture) this.first).takePicture((ImageCapture.OutputFileOptions) this.second, (Executor) this.third, (ImageCapture.OnImageSavedCallback) this.fourth);
                return;
            case 7:
                ((ImageStoreManager) this.first).readBase64((String) this.second, (Callback) this.third, (Callback) this.fourth);
                return;
            case 8:
                PseudoSelectorManager.attachFocus((Map) this.first, (View) this.second, (PseudoSelectorManager) this.third, (View) this.fourth);
                return;
            case 9:
                TextureViewHost textureViewHost = (TextureViewHost) this.first;
                Surface surface = (Surface) this.second;
                ListenableFuture pendingFuture = (ListenableFuture) this.third;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.fourth;
                androidx.camera.core.Logger.d("TextureViewImpl", "Safe to release surface.");
                // The not-in-use listener is cleared right after firing, so a later release
                // through this host cannot fire it again; the surface is released whether or not a
                // listener was set.
                IndexedTask listener = textureViewHost.surfaceNotInUseListener;
                if (listener != null) {
                    listener.fire();
                    textureViewHost.surfaceNotInUseListener = null;
                }
                surface.release();
                // Both fields are compared by identity with the instances captured for this task,
                // so a newer future or request installed in the meantime is left in place.
                if (textureViewHost.pendingFuture == pendingFuture) {
                    textureViewHost.pendingFuture = null;
                }
                if (textureViewHost.pendingRequest == surfaceRequest) {
                    textureViewHost.pendingRequest = null;
                    return;
                }
                return;
            default:
                SessionMetadata sessionMetadata = (SessionMetadata) this.first;
                final String sessionId = (String) this.second;
                final Map map = (Map) this.third;
                final List list = (List) this.fourth;
                // Each piece is written only when present: the user id when the reference holds
                // one, keys for a non-empty map, rollouts for a non-empty list. With all three
                // absent or empty, nothing is written.
                final MetadataStore store = (MetadataStore) sessionMetadata.store;
                AtomicMarkableReference<String> userIdReference = (AtomicMarkableReference) sessionMetadata.userIdRef;
                if (userIdReference.getReference() != null) {
                    store.writeUserId(sessionId, userIdReference.getReference());
                }
                if (!map.isEmpty()) {
                    store.writeKeys(sessionId, map, false);
                }
                if (!list.isEmpty()) {
                    store.writeRollouts(sessionId, list);
                    return;
                }
                return;
        }
    }
}
