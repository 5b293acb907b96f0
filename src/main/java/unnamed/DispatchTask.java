/*
 * A single Runnable that carries one of many deferred actions, chosen by the int kind, with two
 * untyped slots for its operands. Callers build it with the three-argument constructor, or with a
 * typed constructor that fixes the kind (6, 23 or 3), and hand it to an executor. run then casts
 * payload and target to the types that kind expects and performs the action. The actions cover
 * camera surface processing, crash-report state, thread setup, date-field errors, fragment
 * transitions, video encoder callbacks and update launch steps. Kind 25 posts a new kind-26 task,
 * so one task can schedule another.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;

import expo.modules.webview.DomWebView;
import expo.modules.webview.ScrollToParam;

import finance.clapp.app.R;

import io.intercom.android.sdk.errorreporting.ErrorReport;

import java.text.DateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicMarkableReference;

import javax.inject.Provider;

public final class DispatchTask implements Runnable {
    // Selects which action run() performs on payload and target.
    public final int kind;
    /**
     * First operand; its type depends on kind, and a mismatch fails with ClassCastException inside
     * run.
     */
    public final Object payload;
    /**
     * Second operand. For kind 23 it is the observer while payload holds the state, the reverse of
     * kind 21.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind outside 0 to 28 falls to default, which treats payload as a Provider
        // and target as an ErrorReport.
        switch (this.kind) {
            // Registers the target observer on the observable with a direct executor, so
            // notifications run inline on whichever thread delivers them.
            case 0:
                ((ConstantObservable) this.payload).addObserver(CameraXExecutors.directExecutor(), (Observable.Observer) this.target);
                return;
            // Sets the flag named by target to false on the controller.
            case 1:
                ((CrashController) this.payload).setFlag((String) this.target, Boolean.FALSE);
                return;
            // Stores a new user id. The id is cut to at most 1024 characters, and nothing is
            // written or scheduled when it equals the current one. A null id is compared and
            // stored as null.
            case 2:
                CrashCore crashCore = (CrashCore) this.payload;
                String str = (String) this.target;
                SessionMetadata metadata = crashCore.controller.metadata;
                String truncated = str == null ? null : StringUtils.INSTANCE.truncate(1024, str);
                // Holding the lock makes the compare and the set one step, so two racing callers
                // cannot both see the old value. The set also marks the reference before the disk
                // task is submitted.
                synchronized (((AtomicMarkableReference) metadata.userIdRef)) {
                    String current = (String) ((AtomicMarkableReference) metadata.userIdRef).getReference();
                    if (truncated == null ? current == null : truncated.equals(current)) {
                        return;
                    }
                    ((AtomicMarkableReference) metadata.userIdRef).set(truncated, true);
                }
                ((WorkerExecutor) ((CrashExecutors) metadata.workers).diskWorker).submit(new IndexedTask(metadata, 19));
                return;
            // Records a non-fatal throwable for the open session, with an empty attribute map, the
            // calling thread and a timestamp in seconds.
            case 3:
                CrashCore crashCore2 = (CrashCore) this.payload;
                Throwable th = (Throwable) this.target;
                Map map = Collections.EMPTY_MAP;
                CrashController controller = crashCore2.controller;
                Thread currentThread = Thread.currentThread();
                long currentTimeMillis = System.currentTimeMillis();
                CrashHandler crashHandler = controller.crashHandler;
                // Nothing is recorded while the crash handler is already handling a crash.
                if (crashHandler != null && crashHandler.handling.get()) {
                    return;
                }
                // Truncates to whole seconds; for example, 5123 ms gives 5.
                long j = currentTimeMillis / 1000;
                String sessionId = controller.currentSessionId();
                // Without an open session the event has nowhere to go, so it is logged as a
                // warning and dropped.
                if (sessionId == null) {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    return;
                }
                EventMetadata eventMetadata = new EventMetadata(sessionId, j, map);
                ReportCoordinator eventWriter = controller.coordinator;
                String concat = "Persisting non-fatal event for session ".concat(sessionId);
                // Level 2 is Log.VERBOSE, so the message is logged only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", concat, null);
                }
                eventWriter.persistNonFatal(th, currentThread, "error", eventMetadata, false);
                return;
            // Applies the thread priority and, when one is set, the StrictMode policy to the
            // current thread, then runs the wrapped runnable there. Both settings affect only the
            // calling thread, so this task must run on the thread meant to execute the runnable.
            case 4:
                ThreadSettings threadSettings = (ThreadSettings) this.payload;
                Runnable runnable = (Runnable) this.target;
                android.os.Process.setThreadPriority(threadSettings.priority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            // Shows a three-line format error on the date field: a general message, the expected
            // pattern, and today's date formatted as an example.
            case 5:
                DateTextWatcher watcher = (DateTextWatcher) this.payload;
                String str3 = (String) this.target;
                TextInputLayout layout = watcher.layout;
                DateFormat dateFormat = watcher.dateFormat;
                Context context = layout.getContext();
                String string = context.getString(R.string.mtrl_picker_invalid_format);
                // Spaces become char 160, a non-breaking space, so the pattern and the example do
                // not wrap in the middle.
                String str4 = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), str3.replace(' ', (char) 160));
                String string2 = context.getString(R.string.mtrl_picker_invalid_format_example);
                layout.setError(string + "\n" + str4 + "\n" + String.format(string2, dateFormat.format(new Date(UtcCalendars.today().getTimeInMillis())).replace(' ', (char) 160)));
                InputValidator validator = watcher.validator;
                watcher.errorView.getError();
                Objects.requireNonNull(validator);
                // The listener is told the input is invalid only after the error text is set.
                watcher.listener.notifyInvalid();
                return;
            // Applies the rectangle to the view through ViewBounds.
            case 6:
                ViewBounds.apply((View) this.payload, (Rect) this.target);
                return;
            // Applies each operation's final state to its fragment's view within the container.
            // Fragments that have no view are skipped.
            case 7:
                DefaultSpecialEffectsController.TransitionEffect effects = (DefaultSpecialEffectsController.TransitionEffect) this.payload;
                ViewGroup viewGroup = (ViewGroup) this.target;
                for (OperationInfo info : (ArrayList<OperationInfo>) effects.transitionInfos) {
                    SpecialEffectsController.Operation operation = info.operation;
                    View view = operation.fragment.getView();
                    if (view != null) {
                        operation.finalState.applyState(view, viewGroup);
                    }
                }
                return;
            // Kinds 8, 9, 16 and 17 forward a surface output or surface request to the matching
            // callback of a camera processor.
            case 8:
                ((DefaultSurfaceProcessor) this.payload).onOutputSurface((SurfaceOutput) this.target);
                return;
            case 9:
                ((DefaultSurfaceProcessor) this.payload).onInputSurface((SurfaceRequest) this.target);
                return;
            case 10:
                // Passes the event straight to the hub's sink.
                EventPublisher eventBus = (EventPublisher) this.payload;
                BusEvent busEvent = (BusEvent) this.target;
                ((EventHub) eventBus.hub).sink.accept(busEvent);
                return;
            // Tells the deferrable surface it was terminated, passing target as a string.
            case 11:
                ((DeferrableSurface) this.payload).onTerminated((String) this.target);
                return;
            // Runs the callable and settles the future held in the MultiHolder: its value on
            // success, or the exception when call throws. Only Exception is caught, so an Error
            // propagates and leaves the future unsettled.
            case 12:
                Callable callable = (Callable) this.payload;
                ResultFuture future = (TaskFuture) ((MultiHolder) this.target).value;
                try {
                    future.complete(callable.call());
                    return;
                } catch (Exception e) {
                    future.fail(e);
                    return;
                }
            // Opens the shared preferences lazily. Only the first call with a non-null context
            // sets them, and later calls keep the existing instance.
            case 13:
                PerfPreferences perfPreferences = (PerfPreferences) this.payload;
                Context context2 = (Context) this.target;
                if (perfPreferences.preferences == null && context2 != null) {
                    perfPreferences.preferences = context2.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return;
            case 14:
                // Adds the runnable to the serial queue and then asks the queue to schedule its
                // next item.
                SerialQueue serialQueue = (SerialQueue) this.payload;
                Runnable runnable2 = (Runnable) this.target;
                if (((ArrayDeque) serialQueue.queue).offer(runnable2)) {
                    serialQueue.scheduleNext();
                    return;
                } else {
                    ErrorReporter.illegalState("cannot enqueue any more runnables");
                    return;
                }
            // Here target is the web view and payload holds the scroll parameters, the reverse of
            // most kinds.
            case 15:
                ((DomWebView) this.target).scrollTo((ScrollToParam) this.payload);
                return;
            case 16:
                ((DualSurfaceProcessor) this.payload).onInputSurface((SurfaceRequest) this.target);
                return;
            case 17:
                ((DualSurfaceProcessor) this.payload).onOutputSurface((SurfaceOutput) this.target);
                return;
            // Removes the frame from the encoder's buffer collection.
            case 18:
                ((VideoEncoder) this.payload).buffers.remove((EncodedFrame) this.target);
                return;
            // Posts a kind-11 CallbackTask for the codec callback onto the given executor. A null
            // callback throws before anything is posted.
            case 19:
                Executor callbackExecutor = (Executor) this.payload;
                CodecCallback codecCallback = (CodecCallback) this.target;
                Objects.requireNonNull(codecCallback);
                callbackExecutor.execute(new CallbackTask(codecCallback, 11));
                return;
            // Removes the future from the encoder's collection of futures.
            case 20:
                ((VideoEncoder) this.payload).futures.remove((ListenableFuture) this.target);
                return;
            // Delivers the encoder state to the observer stored as the map entry's key.
            case 21:
                ((Observable.Observer) ((Map.Entry) this.payload).getKey()).onNewData((EncoderState) this.target);
                return;
            // Unregisters the observer. A null observer throws before the map is touched.
            case 22:
                ObserverMap observerMap = (ObserverMap) this.payload;
                Observable.Observer observer = (Observable.Observer) this.target;
                Map observers = observerMap.observers;
                Objects.requireNonNull(observer);
                observers.remove(observer);
                return;
            // Delivers the state in payload to the observer in target.
            case 23:
                ((Observable.Observer) this.target).onNewData((EncoderState) this.payload);
                return;
            // Handles a codec error according to the encoder state. Ordinals 0, 7 and 8 ignore it,
            // ordinals 1 to 6 pass it to handleError with code 1, and any other value is reported
            // as an unknown state.
            case 24:
                CodecCallback codecCallback2 = (CodecCallback) this.payload;
                Throwable codecException = (MediaCodec.CodecException) this.target;
                VideoEncoder videoEncoder = codecCallback2.encoder;
                switch (StateIndex.ordinal(videoEncoder.state)) {
                    case 0:
                    case 7:
                    case 8:
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        videoEncoder.handleError(1, codecException.getMessage(), codecException);
                        break;
                    default:
                        ErrorReporter.illegalState("Unknown state: ".concat(StringFormatter.stateName(videoEncoder.state)));
                        break;
                }
                return;
            // Handles a new output format. After a codec reset it is only logged. Otherwise, in
            // ordinals 1 to 6 the format is relayed, and the other ordinals behave as in kind 24.
            case 25:
                CodecCallback codecCallback3 = (CodecCallback) this.payload;
                MediaFormat mediaFormat = (MediaFormat) this.target;
                boolean reset = codecCallback3.reset;
                VideoEncoder videoEncoder2 = codecCallback3.encoder;
                if (reset) {
                    Logger.w(videoEncoder2.tag, "Receives onOutputFormatChanged after codec is reset.");
                } else {
                    switch (StateIndex.ordinal(videoEncoder2.state)) {
                        case 0:
                        case 7:
                        case 8:
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            OutputConfigListener relay;
                            Executor executor;
                            // The callback and its executor are read together under the encoder's
                            // lock, so they form a matching pair even if another thread replaces
                            // them.
                            synchronized (codecCallback3.encoder.lock) {
                                VideoEncoder current = codecCallback3.encoder;
                                relay = current.callback;
                                executor = current.callbackExecutor;
                            }
                            try {
                                // Kind 26 then runs on that executor and hands the relay the new
                                // output config.
                                executor.execute(new DispatchTask(26, relay, mediaFormat));
                            } catch (RejectedExecutionException e2) {
                                // A rejected post is logged, and the format is not delivered.
                                Logger.e(codecCallback3.encoder.tag, "Unable to post to the supplied executor.", e2);
                            }
                            break;
                        default:
                            ErrorReporter.illegalState("Unknown state: ".concat(StringFormatter.stateName(codecCallback3.encoder.state)));
                            break;
                    }
                }
                return;
            // Wraps the format in a new EncoderOutputConfig and hands it to the relay.
            case 26:
                OutputConfigListener relay2 = (OutputConfigListener) this.payload;
                MediaFormat mediaFormat2 = (MediaFormat) this.target;
                relay2.setListener(new EncoderOutputConfig(mediaFormat2));
                return;
            // Hands an already built config to the relay without wrapping it.
            case 27:
                OutputConfigListener relay3 = (OutputConfigListener) this.payload;
                relay3.setListener((EncoderOutputConfig) this.target);
                return;
            // Records a launch error, removes both launch steps from the remaining steps so
            // neither runs, and then lets the procedure continue with the steps left.
            case 28:
                LaunchProcedure launchProcedure = (LaunchProcedure) this.payload;
                Exception exception = (Exception) this.target;
                launchProcedure.errors.add(exception);
                launchProcedure.remainingSteps.removeAll((Collection) ArrayHelper.toList(new LaunchStep[]{LaunchStep.LAUNCH_NEW_UPDATE, LaunchStep.LAUNCH_CACHED_UPDATE}));
                launchProcedure.proceed();
                return;
            // The reporter is taken from the provider when the task runs, not when it is built,
            // and the error report is sent through it.
            default:
                Provider reporterProvider = (Provider) this.payload;
                ErrorReport errorReport = (ErrorReport) this.target;
                JobGroupsCallback jobGroupsCallback = (JobGroupsCallback) reporterProvider.get();
                jobGroupsCallback.send(errorReport);
                return;
        }
    }

    /**
     * General constructor; kind must match the operand types that run expects for it.
     */
    public DispatchTask(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 6, with the view as payload and the rectangle as target.
     */
    public DispatchTask(ViewBounds viewBounds, View view, Rect rect) {
        this.kind = 6;
        this.payload = view;
        this.target = rect;
    }

    /**
     * Fixes kind 23. The state goes into payload and the observer into target.
     */
    public DispatchTask(Observable.Observer observer, EncoderState encoderState) {
        this.kind = 23;
        this.target = observer;
        this.payload = encoderState;
    }

    /**
     * Fixes kind 3 so that run records the throwable as a non-fatal event.
     */
    public DispatchTask(CrashCore crashCore, Throwable th) {
        this.kind = 3;
        Map map = Collections.EMPTY_MAP;
        this.payload = crashCore;
        this.target = th;
    }
}
