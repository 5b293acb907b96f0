/*
 * Hands an outcome to a listener on an executor and, through ValueRouter, routes values by kind to
 * typeface, camera-surface and encoder handlers. onResult wraps the handle, listener and outcome
 * in a kind-6 ResultTask and submits it; if submission throws, the handle fails with the exception
 * wrapped. ValueRouter keeps a kind and target chosen at construction, and each accept call casts
 * both to what its case expects.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ResultDispatcher implements OutcomeListener {
    public final ApiHolder handle;
    public final OutcomeListener listener;
    public final Executor executor;

    public ResultDispatcher(ApiHolder apiHolder, OutcomeListener resultListener, Executor executor) {
        this.handle = apiHolder;
        this.listener = resultListener;
        this.executor = executor;
    }

    @Override
    public final void onResult(Outcome result) {
        Executor executor = this.executor;
        ApiHolder apiHolder = this.handle;
        OutcomeListener listener = this.listener;
        try {
            // Only submission happens here; the task runs on whatever thread the executor picks,
            // so listener code runs on the caller's thread only if the executor runs tasks inline.
            executor.execute(new ResultTask(6, apiHolder, listener, result, false));
        } catch (Exception exc) {
            apiHolder.fail(new WrappedException(exc));
        }
    }

    /**
     * The class of ResultDispatcher.2.java, under a name of its own. Routes each accepted value
     * by kind. The target and the value must have the types the matching case casts to, or
     * accept throws ClassCastException.
     */
    public static final class ValueRouter implements ValueConsumer {
        public final int kind;
        public final Object target;

        public ValueRouter(Object target, int kind) {
            this.kind = kind;
            this.target = target;
        }

        @Override
        public final void accept(Object o) {
            // Kinds 0 to 2 pass a Typeface to the matching owner's access hook; kind 4 stores the
            // Uri in its holder.
            switch (kind) {
                case 0:
                    TypefaceTarget.access$001(
                            (TypefaceTarget) target, (android.graphics.Typeface) o);
                    return;
                case 1:
                    TypefaceListener.access$201(
                            (TypefaceListener) target, (android.graphics.Typeface) o);
                    return;
                case 2:
                    TypefaceReceiver.access$1301(
                            (TypefaceReceiver) target, (android.graphics.Typeface) o);
                    return;
                case 3:
                    // Kind 3 hands the surface and the request's result to the camera view's
                    // release step.
                    expo.modules.camera.ExpoCameraView.releaseSurface(
                            (android.view.Surface) target, (androidx.camera.core.SurfaceRequest.Result) o);
                    return;
                case 4:
                    ((UriHolder) target).uri = (android.net.Uri) o;
                    return;
                case 5:
                    // Kind 5 applies new transformation info to the map of output transformations.
                    androidx.camera.core.processing.SurfaceProcessorNode.updateOutputTransformations(
                            (java.util.Map) target, (androidx.camera.core.SurfaceRequest.TransformationInfo) o);
                    return;
                case 6:
                    // Kind 6 logs, then tells the owner its surface can be released; a null owner
                    // just skips the callback.
                    SurfaceReleaseCallback owner = (SurfaceReleaseCallback) target;
                    androidx.camera.core.SurfaceRequest.Result result = (androidx.camera.core.SurfaceRequest.Result) o;
                    androidx.camera.core.Logger.d("SurfaceViewImpl", "Safe to release surface.");
                    if (owner != null) {
                        owner.onSurfaceReleased();
                        return;
                    }
                    return;
                case 7:
                    ((SurfaceResultHandler) target).onResult((androidx.camera.core.SurfaceRequest.Result) o);
                    return;
                default:
                    // Any kind above 7 treats the target as an encoder session: it clears the
                    // active surface and marks the encoder ready to release before calling close.
                    EncoderSession owner2 = (EncoderSession) target;
                    androidx.camera.core.SurfaceRequest.Result result2 = (androidx.camera.core.SurfaceRequest.Result) o;
                    androidx.camera.core.Logger.d(
                            "VideoEncoderSession",
                            "Surface can be closed: " + result2.getSurface());
                    owner2.activeSurface = null;
                    owner2.readyToRelease.set(owner2.encoder);
                    owner2.close();
                    return;
            }
        }
    }
}
