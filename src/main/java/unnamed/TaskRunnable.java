/*
 * One Runnable type whose kind, fixed at construction, picks one of thirty jobs on its target:
 * connection action loops, image flushing, posted-value delivery, rate checks, token refresh,
 * worker queues, view animations, fragment work, metrics upload and cleanup. run casts target to
 * the type its case needs, so a mismatched pairing fails with ClassCastException. Several cases
 * schedule more work: kind 4 reposts on the next frame, kind 25 through its scheduler, kind 27
 * through the job's executor and kind 8 by starting another worker. Every throwable leaves run
 * unchanged and unwrapped through sneakyThrow.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.SpecialEffectsController;

import com.facebook.react.devsupport.PackagerMessageQueue;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.metrics.AppStartTrace;

import io.ably.lib.types.ErrorInfo;
import io.intercom.android.sdk.activities.IntercomCarouselActivity;
import io.intercom.android.sdk.activities.IntercomSheetActivity;
import io.intercom.android.sdk.lightbox.LightBoxActivity;
import io.intercom.android.sdk.lightbox.LightBoxImageView;
import io.intercom.android.sdk.metrics.MetricObject;
import io.intercom.android.sdk.metrics.ops.OpsMetricObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Event loop for a connection state machine: under the machine's monitor it waits while no
     * actions are queued, letting the state time out into a new one; once actions appear it leaves
     * the monitor and runs them in order. A terminal state with an empty queue ends the loop after
     * the network listener is detached and waiting threads are woken.
     */
    private final void runActions() {
        while (true) {
            synchronized ((ConnectionStateMachine) this.target) {
                while (((ConnectionStateMachine) this.target).actions.size() == 0) {
                    ConnectionStateMachine machine = (ConnectionStateMachine) this.target;
                    ConnectionStateMachine.State state = machine.state;
                    // Terminal state is checked only while the queue is empty, so actions already
                    // queued still run before the loop stops.
                    if (state.terminal) {
                        machine.transport = null;
                        NetworkMonitor monitor = (NetworkMonitor) machine.client.platform.networkMonitor;
                        NetworkListener listener = machine.networkListener;
                        synchronized (monitor) {
                            monitor.listeners.remove(listener);
                            monitor.listeners.isEmpty();
                        }
                        machine.networkListener = null;
                        ConnectionStateMachine stoppedMachine = (ConnectionStateMachine) this.target;
                        stoppedMachine.running = false;
                        // notifyAll, called while the monitor is held, wakes threads blocked on
                        // the machine so they can see running is false.
                        stoppedMachine.notifyAll();
                        return;
                    }
                    long timeout = state.timeout;
                    try {
                        // A timeout of 0 means wait until notified.
                        if (timeout == 0L) {
                            machine.wait();
                        } else {
                            machine.wait(timeout);
                        }
                    } catch (InterruptedException interrupted) {}
                    // peek leaves the action queued, so the draining loop below still runs it.
                    Runnable action = ((ConnectionStateMachine) this.target).actions.peek();
                    if (action != null) {
                        ErrorInfo info = ConnectionStateMachine.defaultErrorInfo;
                        ConnectionLog.debug("ne2", "Wait ended by action: " + action.toString());
                        break;
                    }
                    // No action arrived, so the wake-up was a timeout or spurious; a non-null pair
                    // from checkTimeout is applied through setState before waiting again.
                    MutablePair update = ((ConnectionStateMachine) this.target).state.checkTimeout();
                    if (update != null) {
                        ((ConnectionStateMachine) this.target).setState(null, update);
                    }
                }
            }
            // Drains the queue outside the synchronized block; an exception from one action is
            // logged and the remaining actions still run.
            while (true) {
                Runnable runnable = ((ConnectionStateMachine) this.target).actions.poll();
                if (runnable == null) {
                    break;
                }
                try {
                    runnable.run();
                } catch (Exception failure) {
                    ErrorInfo info = ConnectionStateMachine.defaultErrorInfo;
                    ConnectionLog.error("ne2", "Action invocation failed with exception: action = " + runnable.toString(), failure);
                }
            }
        }
    }

    /**
     * Moves the pending image and status out under the job's lock and clears them, then processes
     * outside the lock.
     */
    private final void flush() {
        ImageJob job = (ImageJob) this.target;
        ImageRef image;
        int status;
        synchronized (job) {
            image = job.pendingImage;
            status = job.pendingStatus;
            job.pendingImage = null;
            job.hasPending = false;
        }
        try {
            // Invalid references are skipped, yet the finally block below still runs.
            if (ImageRef.isValid(image)) {
                try {
                    ((ImageJob) this.target).process(status, image);
                } catch (Throwable failure) {
                    // A failing process still closes the image before the throwable is rethrown;
                    // on success the next line closes it.
                    ImageRef.closeSafely(image);
                    throw failure;
                }
                image.close();
            }
        } finally {
            // running is cleared and shouldReschedule asked in the same critical section; when it
            // says yes, a new kind-27 runnable repeats the flush on the executor.
            ImageJob finishedJob = (ImageJob) this.target;
            boolean reschedule;
            synchronized (finishedJob) {
                finishedJob.running = false;
                reschedule = finishedJob.shouldReschedule();
            }
            if (reschedule) {
                ((Executor) finishedJob.executors.executor).execute(new TaskRunnable(finishedJob, 27));
            }
        }
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    Object pendingData;
                    // Takes the latest pending value and resets the slot to NOT_SET under the data
                    // lock, then sets the value outside the lock.
                    LiveDataValue liveData = (LiveDataValue) this.target;
                    synchronized (liveData.mDataLock) {
                        pendingData = liveData.mPendingData;
                        liveData.mPendingData = LiveDataValue.NOT_SET;
                    }
                    liveData.setValue(pendingData);
                    return;
                case 1:
                    // Removes this runnable from the drawable's schedule, then redraws.
                    AnimatedDrawable drawable = (AnimatedDrawable) this.target;
                    drawable.unscheduleSelf(this);
                    drawable.invalidateSelf();
                    return;
                case 2:
                    boolean isExpired = false;
                    synchronized (target) {
                        BatchScheduler scheduler;
                        RateLimiter rateLimiter = (RateLimiter) this.target;
                        rateLimiter.checkScheduled = false;
                        // With lastActivityMillis 2500 ms before now, 2500 > 2000 so the batch
                        // fires, or the scheduler starts if it has not; at 1500 ms the check is
                        // scheduled again instead.
                        long nowMillis = rateLimiter.clock.now();
                        long j = rateLimiter.lastActivityMillis;
                        if (nowMillis - j > 2000L) {
                            isExpired = true;
                        }
                        if (isExpired) {
                            scheduler = ((RateLimiter) this.target).scheduler;
                            if (scheduler.started) {
                                Callback2 callback2 = scheduler.callback;
                                if (callback2 != null) {
                                    callback2.fire();
                                }
                            } else {
                                scheduler.start();
                            }
                        } else {
                            ((RateLimiter) this.target).scheduleCheck();
                        }
                    }
                    return;
                case 3:
                    // A background time is recorded only when onCreate has not been timed yet.
                    AppStartTrace appStartTrace = (AppStartTrace) this.target;
                    if (appStartTrace.onCreateTime == null) {
                        appStartTrace.firstBackgroundTime = new TwoLongHolder();
                    }
                    return;
                case 4:
                    ScrollAnimator scrollAnimator = (ScrollAnimator) this.target;
                    TouchableView view = scrollAnimator.targetView;
                    FlingState flingState = scrollAnimator.scroller;
                    if (scrollAnimator.animating) {
                        // After a reset the fling restarts from now with no stop time, and
                        // deltaTime takes the start time so the first frame has an elapsed base.
                        if (scrollAnimator.needsReset) {
                            scrollAnimator.needsReset = false;
                            long startTime = flingState.startTime = AnimationUtils.currentAnimationTimeMillis();
                            flingState.stopTime = -1L;
                            flingState.deltaTime = startTime;
                            flingState.stopValue = 0.5F;
                        }
                        // Continues while no stop was requested or the ramp-down window after
                        // stopTime has not passed, and only while the animator can still scroll.
                        if ((flingState.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= flingState.stopTime + flingState.rampDownDuration) && scrollAnimator.canContinue()) {
                            // A cancel event (action 3) is sent once so the view drops the touch
                            // gesture it was tracking before scrolling is driven from here.
                            if (scrollAnimator.needsCancel) {
                                scrollAnimator.needsCancel = false;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                                view.onTouchEvent(obtain);
                                obtain.recycle();
                            }
                            long j3 = flingState.deltaTime;
                            if (j3 != 0) {
                                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                                float value = flingState.getValueAt(currentAnimationTimeMillis);
                                long elapsed = currentAnimationTimeMillis - flingState.deltaTime;
                                flingState.deltaTime = currentAnimationTimeMillis;
                                // The factor 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 for v
                                // = 0.5; e.g. 16 ms elapsed, v = 0.5 and velocity 2 gives (int)(16
                                // * 1 * 2) = 32 pixels.
                                int scrollDelta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * flingState.targetVelocity);
                                scrollAnimator.listView.scrollListBy(scrollDelta);
                                WeakHashMap viewMap = ViewCompatHelper.viewMap;
                                // Reposts itself for the next animation frame, so scrolling goes
                                // on until the condition above fails.
                                view.postOnAnimation(this);
                            } else {
                                // A deltaTime of 0 means the fling was never started.
                                ErrorHandler.fail("Cannot compute scroll delta before calling start()");
                            }
                        } else {
                            // Out of time or unable to scroll: animating turns false and no repost
                            // follows, ending the loop.
                            scrollAnimator.animating = false;
                        }
                    }
                    return;
                case 5:
                    SheetHost bottomSheetHost = (SheetHost) this.target;
                    // Creates the tracker on first use; getClass below is only a null check.
                    if (bottomSheetHost.tracker == null) {
                        bottomSheetHost.tracker = new Tracker();
                    }
                    bottomSheetHost.tracker.getClass();
                    return;
                case 6:
                    AuthGate authRefresher = (AuthGate) this.target;
                    boolean canRefresh;
                    // canRefresh is read and refreshing set under one lock, so only one caller
                    // starts a refresh.
                    synchronized (authRefresher) {
                        canRefresh = authRefresher.canRefresh();
                        if (canRefresh) {

                            synchronized (authRefresher) {
                                authRefresher.refreshing = true;
                            }
                        }
                    }
                    if (canRefresh) {
                        TokenInfo token = authRefresher.store.current();
                        authRefresher.clock.getClass();
                        Date currentDate = new Date(System.currentTimeMillis());

                        // A token still before its expiry only reschedules; an expired one starts
                        // both source tasks.
                        if (currentDate.before(token.expiry)) {
                            authRefresher.scheduleRefresh();
                        } else {
                            Task[] combinedTasks = new Task[1];
                            Task[] sourceTasks = new Task[2];
                            TokenTaskSource authTasks = (TokenTaskSource) authRefresher.authTasks;
                            Task primaryTask = sourceTasks[0] = authTasks.primaryTask();
                            Task secondaryTask = sourceTasks[1] = authTasks.secondaryTask();
                            // whenAllComplete waits for both tasks whether they succeed or fail,
                            // then builds the refresh task from them on the refresher's executor;
                            // a second whenAllComplete passes that task's outcome to the result
                            // handler.
                            Task refreshTask = combinedTasks[0] = Tasks.whenAllComplete(sourceTasks)
                                    .continueWithTask(authRefresher.executor, new CombinedTaskContinuation(authRefresher, primaryTask, secondaryTask, 1));
                            Tasks.whenAllComplete(combinedTasks).continueWith(authRefresher.executor, new TaskResultHandler(9, authRefresher, refreshTask));
                        }
                    }
                    return;
                case 7:
                    runActions();
                    return;
                case 8:
                    // Runs at most one queued task per call; the finally block decrements the
                    // active count and, if tasks remain, starts another worker, so the queue
                    // drains one task per worker run.
                    TaskWorker worker = (TaskWorker) this.target;
                    AtomicInteger atomicInteger = worker.activeWorkers;
                    String str = worker.name;
                    LinkedBlockingQueue linkedBlockingQueue = worker.queue;
                    try {
                        Runnable runnable = (Runnable) linkedBlockingQueue.poll();
                        if (runnable != null) {
                            runnable.run();
                        } else {
                            int i = TaskWorker.instanceCount;
                            // An empty queue at this point is only logged.
                            FormattedLog.logFormat("%s: Worker has nothing to run", TaskWorker.class, str);
                        }
                        return;
                    } finally {
                        int decrementAndGet = atomicInteger.decrementAndGet();
                        if (linkedBlockingQueue.isEmpty()) {
                            int i2 = TaskWorker.instanceCount;
                            FormattedLog.logClassFormat(TaskWorker.class, "%s: worker finished; %d workers left", str, Integer.valueOf(decrementAndGet));
                        } else {
                            worker.startWorker();
                        }
                    }
                case 9:
                    // Logs, then drains the packager message queue.
                    FormattedLog.logMessage("e", "Attempting to drain the message queue after 100ms");
                    ((PackagerMessageQueue) this.target).drain();
                    return;
                case 10:
                    ArrayList pendingListeners;
                    // Swaps the pending and processing lists under the lock, so new listeners go
                    // into the emptied list while the swapped batch is handled outside the lock.
                    synchronized (((ListenerQueue) this.target).lock) {
                        ListenerQueue listenerQueue = (ListenerQueue) this.target;
                        ArrayList processing = (ArrayList) listenerQueue.processing;
                        pendingListeners = (ArrayList) listenerQueue.pending;
                        listenerQueue.processing = pendingListeners;
                        listenerQueue.pending = processing;
                    }
                    // The size is taken once, so listeners added while handling wait for the next
                    // run; the batch is cleared afterwards for reuse as the pending list.
                    int size = pendingListeners.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        ((Listener) ((ArrayList) ((ListenerQueue) this.target).processing).get(i3)).handle();
                    }
                    ((ArrayList) ((ListenerQueue) this.target).processing).clear();
                    return;
                case 11:
                    // Calls onDismiss with the fragment's current dialog.
                    DialogFragment dialogFragment = (DialogFragment) this.target;
                    dialogFragment.onDismiss(dialogFragment.getDialog());
                    return;
                case 12:
                    DrawerDragCallback viewDragCallback = (DrawerDragCallback) this.target;
                    DrawerLayoutHost drawerLayout = viewDragCallback.host;
                    int peekDistance = viewDragCallback.dragHelper.edgeSize;
                    final boolean leftEdge = viewDragCallback.gravity == Gravity.LEFT;
                    final View targetDrawer = drawerLayout.findDrawer(leftEdge ? Gravity.LEFT : Gravity.RIGHT);
                    // Peek target: on the left with edge 20 and a 300-wide drawer, 20 - 300 =
                    // -280; on the right in a 1080-wide layout, 1080 - 20 = 1060.
                    int drawerPeekDistance = leftEdge ? peekDistance + (targetDrawer != null ? -targetDrawer.getWidth() : 0) : drawerLayout.getWidth() - peekDistance;

                    // Peeks only if the drawer is still further out than that target, e.g. left at
                    // -300 < -280, and its lock mode is 0.
                    boolean leftEdge2 = targetDrawer != null && ((leftEdge && targetDrawer.getLeft() < drawerPeekDistance) || (!leftEdge && targetDrawer.getLeft() > drawerPeekDistance));
                            if (leftEdge2 && drawerLayout.getDrawerLockMode(targetDrawer) == 0) {
                                final DrawerLayoutParams lp = (DrawerLayoutParams) targetDrawer.getLayoutParams();
                                viewDragCallback.dragHelper.smoothSlideViewTo(targetDrawer, drawerPeekDistance, targetDrawer.getTop());
                                lp.isPeeking = true;
                                drawerLayout.invalidate();
                                // Gravity 5 is right and 3 is left, so this finds the opposite
                                // drawer and closes it.
                                final View otherDrawer = drawerLayout.findDrawer(leftEdge ? 5 : 3);
                                if (otherDrawer != null) {
                                    drawerLayout.closeDrawer(otherDrawer);
                                }
                                // Children receive a cancel event only once per peek, so gestures
                                // already under way stop while the drawer slides.
                                if (!drawerLayout.peekDispatched) {
                                    final long now = SystemClock.uptimeMillis();
                                    final MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                                    final int childCount = drawerLayout.getChildCount();
                                    for (int i4 = 0; i4 < childCount; i4++) {
                                        drawerLayout.getChildAt(i4).dispatchTouchEvent(cancelEvent);
                                    }
                                    cancelEvent.recycle();
                                    drawerLayout.peekDispatched = true;
                                }
                            }
                        return;
                case 13:
                    TouchableView touchableView = (TouchableView) this.target;
                    // Clearing the pressed view and refreshing drawable state removes the pressed
                    // look.
                    touchableView.pressedView = null;
                    touchableView.drawableStateChanged();
                    return;
                case 14:
                    ScrollbarFader parallaxValue = (ScrollbarFader) this.target;
                    ValueAnimator valueAnimator = parallaxValue.animator;
                    int i5 = parallaxValue.state;
                    // Fades only from state 1, cancelling the running animator first, or from
                    // state 2; any other state returns.
                    if (i5 != 1) {
                        if (i5 != 2) {
                            return;
                        }
                    } else {
                        valueAnimator.cancel();
                    }
                    parallaxValue.state = 3;
                    ValueAnimator animator = valueAnimator;
                    // Animates from the current value to 0 over 500 ms, with the state set to 3
                    // first.
                    animator.setFloatValues(new float[]{((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0F});
                    animator.setDuration(500);
                    animator.start();
                    return;
                case 15:
                    SpecialEffectsController controller = (SpecialEffectsController) this.target;
                    // Runs pending operations only when there are some.
                    if (!controller.pendingOperations.isEmpty()) {
                        controller.executePendingOperations();
                    }
                    return;
                case 16:
                    ((FragmentManager) this.target).executePendingTransactions();
                    return;
                case 17:
                    ViewAnimation viewAnimation = (ViewAnimation) this.target;
                    ViewGroup viewGroup = viewAnimation.container;
                    // A detached container skips the animation, and endAction is not invoked here.
                    if (viewGroup.isAttachedToWindow()) {
                        viewAnimation.runner.start(viewAnimation.animation, viewAnimation.endAction, viewGroup);
                    }
                    return;
                case 18:
                    ((IntercomCarouselActivity) this.target).closeCarousel("from_permission");
                    return;
                case 19:
                    IntercomSheetActivity intercomSheetActivity = (IntercomSheetActivity) this.target;
                    // The sheet starts just below the content, then slides up to y = 0 over 250 ms
                    // with an accelerating curve.
                    intercomSheetActivity.sheetView.setVisibility(0);
                    intercomSheetActivity.sheetView.setY((float) intercomSheetActivity.findViewById(android.R.id.content).getMeasuredHeight());
                    intercomSheetActivity.sheetView.animate().y(0.0F).setInterpolator(new AccelerateInterpolator()).setDuration(250).start();
                    return;
                case 20:
                    DeferredCall deferredCall = (DeferredCall) this.target;
                    LightBoxActivity lightBoxActivity = (LightBoxActivity) deferredCall.receiver;
                    LightBoxImageView imageView = (LightBoxImageView) deferredCall.argument;
                    int lightBoxState = LightBoxActivity.$stable;
                    lightBoxActivity.showImage(imageView);
                    return;
                case 21:
                    // Releases each buffer's session and clears its format, then releases the
                    // extractor and clears both slots of the pair.
                    SampleLoader loader = (SampleLoader) this.target;
                    for (SampleBuffer buffer : loader.buffers) {
                        buffer.reset(true);
                        SessionReference session = buffer.session;
                        if (session != null) {
                            session.release(buffer.dispatcher);
                            buffer.session = null;
                            buffer.format = null;
                        }
                    }
                    MutablePair extractorSlot = loader.extractorSlot;

                    Extractor extractor = (Extractor) extractorSlot.first;
                    if (extractor != null) {
                        extractor.release();
                        extractorSlot.first = null;
                    }
                    extractorSlot.second = null;
                    return;
                case 22:
                    ViewHolder viewHolder = (ViewHolder) this.target;
                    // 8 is GONE, and -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so content gets
                    // full width and wraps its height.
                    viewHolder.loadingView.setVisibility(8);
                    viewHolder.contentView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                    return;
                case 23:
                    MetricsUploader metricsUploader = (MetricsUploader) this.target;
                    ArrayList<MetricObject> arrayList = new ArrayList();
                    MetricsReader metricsReader = metricsUploader.reader;
                    // Reads stored metrics into arrayList; the ops metrics reader gets arrayList2
                    // through its callback.
                    metricsReader.read(metricsUploader.metricsDir, MetricObject.class, new ListCollector(arrayList), metricsUploader.parser);
                    ArrayList<OpsMetricObject> arrayList2 = new ArrayList();
                    metricsReader.read(metricsUploader.opsMetricsDir, OpsMetricObject.class, new DeferredCallback2(arrayList2, 27), metricsUploader.parser);
                    // Posts only when either list has entries, sending both as JSON under
                    // "metrics" and "op_metrics"; diffResult keeps the sent lists for the
                    // callback.
                    if (!arrayList.isEmpty() || !arrayList2.isEmpty()) {
                        MessengerSession fetchProcessor = (MessengerSession) metricsUploader.apiProvider.get();
                        DiffResult diffResult = new DiffResult(metricsUploader, arrayList, arrayList2);
                        fetchProcessor.getClass();
                        HashMap pagingSource = new HashMap();
                        pagingSource.put("metrics", arrayList);
                        pagingSource.put("op_metrics", arrayList2);

                        okhttp3.MediaType jsonMediaType = MediaType.Companion.get("application/json; charset=utf-8");
                        RequestBody.Companion.getClass();
                        fetchProcessor.getApi().sendMetrics(RequestBody.Companion.create(JsonUtils.toJson(pagingSource), jsonMediaType)).enqueue(diffResult);
                    }
                    return;
                case 24:
                    DiffResult diffResult2 = (DiffResult) this.target;
                    // Deletes each sent metric's file, named by its id plus ".json", e.g. id abc
                    // maps to abc.json in metricsDir.
                    MetricsUploader metricsUploader2 = (MetricsUploader) diffResult2.uploader;
                    for (MetricObject metricObject : (ArrayList<MetricObject>) diffResult2.metrics) {
                        FileUtil.deleteFile(new File(metricsUploader2.metricsDir, metricObject.getId() + ".json"));
                    }
                    for (OpsMetricObject opsMetricObject : (ArrayList<OpsMetricObject>) diffResult2.opMetrics) {
                        FileUtil.deleteFile(new File(metricsUploader2.opsMetricsDir, opsMetricObject.getId() + ".json"));
                    }
                    return;
                case 25:
                    PeriodicReporter reporter = (PeriodicReporter) this.target;
                    CodePair code = new CodePair(13, 8);
                    reporter.send(new ReportMessage(code));
                    // Sends a report, then runs again after intervalSeconds, e.g. 30 gives a run
                    // every 30 s; 0 or less sends once and stops.
                    long j5 = reporter.intervalSeconds;
                    if (j5 > 0) {
                        reporter.future = reporter.scheduler.schedule(new TaskRunnable(reporter, 25), j5, TimeUnit.SECONDS);
                    }
                    return;
                case 26:
                    // Wraps the target exception and throws it on the running thread.
                    Exception throwable = (Exception) this.target;
                    throw new RuntimeException(throwable);
                case 27:
                    flush();
                    return;
                case 28:
                   // Resumes the continuation with Unit only on the main looper's thread;
                   // elsewhere both thread names go into a WrongThreadException.
                   if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        CoroutineContinuation kontinuation = ((CoroutineContinuation) this.target);

                       EmptyMarker unit = Outcome.companion;
                        kontinuation.resumeWith(Unit.INSTANCE);
                        return;
                    }
                     String currentThreadName = Thread.currentThread().getName();
                     Objects.requireNonNull(currentThreadName, "Expected non-null current thread name.");
                     Thread mainLooperThread = Looper.getMainLooper().getThread();
                     String mainThreadName = mainLooperThread.getName();
                     Objects.requireNonNull(mainThreadName, "Expected non-null main looper thread name.");

                    throw new WrongThreadException(currentThreadName, mainThreadName);

                // Kinds above 28, and negative kinds, run the target Worker.
                default:
                    ((Worker) this.target).process();
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws itself; the throw keyword only marks the statement as ending the
            // method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased, so the throwable propagates as it is, without wrapping.
        throw (T) t;
    }

    /**
     * The class of the first TaskRunnable.java, under a name of its own: it runs its Worker
     * whatever the kind.
     */
    public static final class WorkerTask implements Runnable {
        public final int kind;
        public final Worker worker;

        public WorkerTask(int runnableIntroducer, Worker worker) {
            this.kind = runnableIntroducer;
            this.worker = worker;
        }

        @Override
        public final void run() {
            switch (this.kind) {
                case 0:
                    this.worker.process();
                    return;
                default:
                    this.worker.process();
                    return;
            }
        }
    }
}
