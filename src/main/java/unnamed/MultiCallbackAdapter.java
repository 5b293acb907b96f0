/*
 * One adapter implements many unrelated callback interfaces. Each callback casts the stored target
 * to the type it needs and forwards the event, and callbacks shared by several uses pick a branch
 * by kind. The creator must pair the target and kind with the callback that will actually fire,
 * because a mismatched target fails with ClassCastException. The handled events include camera
 * stream tagging, rotation, latch count-down, idle work, event store cleanup and rescheduling,
 * preview transformation info, event dispatch, rollout subscriber registration, observer removal,
 * realtime protocol messages, screen flash completion, task completion, timed events and image
 * queueing.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Logger;
import androidx.camera.core.RotationProvider;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.internal.ScreenFlashWrapper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.reactnativegooglesignin.RNGoogleSigninModule;

import io.ably.lib.objects.LiveObjectsPlugin;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.ErrorInfo;
import io.ably.lib.types.ProtocolMessage;
import io.ably.lib.types.ProtocolSerializer;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class MultiCallbackAdapter implements OnCompleteListener, SurfaceRequest.TransformationInfoListener, TransactionBlock, ImageCapture.ScreenFlashListener, IdleCallback, ProviderHandler, DataConsumer, ObserverDisposer, TimedEventListener, TransportMessageListener, RotationProvider.Listener, Continuation, CompleterResolver, ImageReaderProxy.OnImageAvailableListener {
    /**
     * What the callback acts on; its required type depends on which callback fires and, for the
     * shared ones, on kind.
     */
    public final Object target;
    /**
     * Only clearDroppedLogs, onComplete and onTimedEvent read this; the other callbacks ignore it.
     */
    public final int kind;

    public MultiCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The host is not kept; only the builder is stored, tagged with kind 15.
     */
    public MultiCallbackAdapter(VideoCaptureHost host, SessionConfig.Builder builder) {
        this.kind = 15;
        this.target = builder;
    }

    /**
     * Tags the builder with the completer's hash code and registers a repeating capture callback.
     * It also registers a cancellation runnable that gets the same builder, the callback and a
     * shared cancelled flag, so cancelling the completer can reach the callback through that flag.
     */
    @Override
    public final Object attachCompleter(FutureCompleter completer) {
        SessionConfig.Builder builder = (SessionConfig.Builder) this.target;
        builder.addTag("androidx.camera.video.VideoCapture.streamUpdate", completer.hashCode());
        AtomicBoolean cancelled = new AtomicBoolean(false);
        StreamUpdateCallback callback = new StreamUpdateCallback(cancelled, completer, builder);
        // The direct executor runs the cancellation listener on whichever thread cancels the
        // completer.
        completer.addCancellationListener(new DispatchRunnable(cancelled, builder, callback, 15), CameraXExecutors.directExecutor());
        builder.addRepeatingCameraCaptureCallback(callback);
        return String.format("", new Object[]{"androidx.camera.video.VideoCapture.streamUpdate", Integer.valueOf(completer.hashCode())});
    }

    @Override
    public final void onRotationChanged(int i) {
        ((UseCase) this.target).onProviderRotationChanged(i);
    }

    @Override
    public final Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public final boolean onIdle() {
        // Drains the scheduler's pending work, then reports false to the idle caller.
        IdleScheduler.runPending((IdleScheduler) this.target);
        return false;
    }

    @Override
    public final Object clearDroppedLogs() {
        // Kind 11 clears the dropped-log records and stamps the last metrics upload time; any
        // other kind hands stored events back to the upload scheduler.
        switch (this.kind) {
            case 11:
                EventStore eventStore = (EventStore) ((RequestContext) this.target).store;
                SQLiteDatabase database = eventStore.getDatabase();
                // Both statements run in one transaction. endTransaction in the finally block
                // always closes it, and if a statement throws, setTransactionSuccessful is
                // skipped, so the delete and the update are rolled back together.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            default:
                ServiceBundle bundle = (ServiceBundle) this.target;
                // Each event context returned by the store query is scheduled once with the upload
                // scheduler.
                for (EventContext eventContext : (Iterable<EventContext>) ((EventStore) bundle.store).runQuery(new StoreQuery(13))) {
                    ((UploadScheduler) bundle.handler).schedule(eventContext, 1, false);
                }
                return null;
        }
    }

    @Override
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        ((PreviewState) this.target).transformationInfo = transformationInfo;
    }

    @Override
    public final void accept(Object obj) {
        ((EventDispatcher) this.target).dispatch((DispatchEvent) obj);
    }

    @Override
    public final void onConfigReady(ComponentProvider provider) {
        // Registers the subscriber with the rollouts of the "firebase" config instance. It then
        // fetches the current rollouts and, on success, delivers them through a callback run on
        // the bundle's executor.
        RolloutsSubscriber subscriber = (RolloutsSubscriber) this.target;
        ServiceBundle bundle = ((ConfigRegistry) (ConfigComponent) provider.get()).getInstance("firebase").rollouts;
        ((Set) bundle.subscribers).add(subscriber);
        Task task = ((RolloutsSource) bundle.source).fetch();
        task.addOnSuccessListener((Executor) bundle.handler, new TaskCallback(bundle, task, subscriber, 12));
        // Priority 3 is Log.DEBUG, so the message is written only when debug logging is enabled
        // for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    public final void dispose() {
        Function2 observer = (Function2) this.target;
        // The shared observer list is replaced under the lock by a new list without this observer,
        // rather than changed in place.
        synchronized (ApplyObservers.LOCK) {
            ApplyObservers.observers = CollectionsKt.minus(ApplyObservers.observers, observer);
        }
    }

    public final void onMessage2(ProtocolMessage protocolMessage) throws AblyException {
        TransportHandle transport = (TransportHandle) this.target;
        ActionQueue actionQueue = transport.connectionManager;
        // Messages from a transport that is no longer the active one are ignored.
        if (actionQueue.transport == transport) {
            // The message is serialized to JSON only when the log level is 2 or lower, so that
            // cost is paid only for verbose logging.
            if (AblyLog.level <= 2) {
                AblyLog.verbose("", "onMessage() (transport = " + transport + "): " + protocolMessage.action + ": " + new String(ProtocolSerializer.writeJSON(protocolMessage)));
            }
            try {
                switch (protocolMessage.action) {
                    case heartbeat:
                        // A heartbeat clears the waiter set and wakes every thread waiting on it.
                        synchronized (actionQueue.heartbeatWaiters) {
                            actionQueue.heartbeatWaiters.clear();
                            actionQueue.heartbeatWaiters.notifyAll();
                        }
                        return;
                    case ack:
                        actionQueue.onAck(protocolMessage);
                        return;
                    case nack:
                        actionQueue.onNack(protocolMessage);
                        return;
                    case connected:
                        // A connected message that arrives while closing retries the close. If the
                        // close cannot be sent, the state goes straight to closed.
                        if (actionQueue.currentState.state != ConnectionPhase.closing) {
                            actionQueue.onConnected(protocolMessage);
                            return;
                        } else if (!actionQueue.trySendClose()) {
                            actionQueue.setState(null, new StateIndication(ConnectionPhase.closed, null, null));
                            return;
                        } else {
                            return;
                        }
                    case disconnect:
                    case disconnected:
                        synchronized (actionQueue) {
                            ErrorInfo errorInfo = protocolMessage.error;
                            // A token error is passed to the auth listener before the state
                            // becomes disconnected.
                            if (errorInfo != null && ActionQueue.isTokenError(errorInfo)) {
                                actionQueue.client.authListener.onAuthError(errorInfo);
                            }
                            actionQueue.setState(null, new StateIndication(ConnectionPhase.disconnected, errorInfo, null));
                        }
                        return;
                    case closed:
                        synchronized (actionQueue) {
                            // A closed message that carries an error goes through error handling.
                            // Otherwise the connection id is cleared and the state becomes closed.
                            if (protocolMessage.error != null) {
                                actionQueue.onError(protocolMessage);
                            } else {
                                actionQueue.connection.id = null;
                                actionQueue.setState(null, new StateIndication(ConnectionPhase.closed, null, null));
                            }
                        }
                        return;
                    case error:
                        ErrorInfo errorInfo2 = protocolMessage.error;
                        if (errorInfo2 != null) {
                            AblyLog.error("", "onMessage(): ERROR message received; message = " + errorInfo2.message + "; code = " + errorInfo2.code);
                        } else {
                            AblyLog.error("", "onMessage(): ERROR message received (no error detail)");
                        }
                        // An error tied to a channel goes to that channel; one without a channel
                        // is handled at connection level.
                        if (protocolMessage.channel != null) {
                            actionQueue.onChannelMessage(protocolMessage);
                        } else {
                            actionQueue.onError(protocolMessage);
                        }
                        return;
                    case auth:
                        actionQueue.runAction(new ReauthAction(actionQueue));
                        return;
                    case object:
                    case object_sync:
                        LiveObjectsPlugin plugin = actionQueue.objectsPlugin;
                        if (plugin != null) {
                            // Plugin exceptions are logged and swallowed, so a faulty handler does
                            // not abort message processing.
                            try {
                                plugin.handle(protocolMessage);
                            } catch (Throwable th) {
                                AblyLog.error("", "objectsPlugin threw while handling message", th);
                            }
                        }
                        return;
                    default:
                        actionQueue.onChannelMessage(protocolMessage);
                        return;
                }
            } catch (Exception e) {
                // Any exception raised while handling is rethrown wrapped as an AblyException.
                throw AblyException.fromThrowable(e);
            }
        }
    }

    @Override
    public final void onCompleted() {
        ((ScreenFlashWrapper) this.target).completePendingScreenFlashApply();
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 0 passes the task to sign-in handling. Kind 7 resolves or rejects the promise by
        // task success, kind 16 completes the intent, and kind 18 sets a null result. Any other
        // kind cancels the scheduled future.
        switch (this.kind) {
            case 0:
                ((RNGoogleSigninModule) this.target).handleSignInTaskResult(task);
                return;
            case 7:
                PromiseHandle promise = (PromiseHandle) this.target;
                // Dereferences the task, so a null task fails here with NullPointerException.
                task.getClass();
                if (task.isSuccessful()) {
                    promise.resolve((Object) null);
                    return;
                } else {
                    promise.reject(new OperationException());
                    return;
                }
            case 16:
                IntentTasks.complete((Intent) this.target);
                return;
            case 18:
                ((PendingResult) this.target).completionSource.trySetResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    @Override
    public final void onTimedEvent(long time, TimedEvent event) {
        switch (this.kind) {
            // Kind 5 reports the start of the timed event to the listeners; any other kind reports
            // its end.
            case 5:
                EventDispatch.dispatchStart(time, event, ((TimedEventSource) this.target).listeners);
                return;
            default:
                EventDispatch.dispatchEnd(time, event, ((TimedEventSource) this.target).listeners);
                return;
        }
    }

    @Override
    public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        ImageQueueHolder holder = (ImageQueueHolder) this.target;
        imageReaderProxy.getClass();
        try {
            ImageProxy acquireLatestImage = imageReaderProxy.acquireLatestImage();
            // A null image means none was ready, and nothing is queued.
            if (acquireLatestImage != null) {
                holder.queue.enqueue(acquireLatestImage);
            }
        } catch (IllegalStateException unused) {
            if (Logger.isErrorEnabled("")) {
                Log.e("", "Failed to acquire latest image");
            }
        }
    }
}
