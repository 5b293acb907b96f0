/*
 * Both modes share the data field. In mode 0 it holds the continuation set by the constructor, and
 * in timer mode it collects the ids of due timers for one frame. A timer frame runs in three
 * steps: it gathers due timers under the manager's timerGuard lock, hands the ids to the
 * JavaScript timer executor once the lock is released, then reposts this callback for the next
 * TIMERS_EVENTS frame.
 */
package unnamed;

import android.view.Choreographer;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.modules.core.JavaTimerManager;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

/**
 * Frame callback with two modes fixed at construction. State 0 resumes a coroutine continuation
 * with the result of onFrame. Any other state runs the due timers of a JavaTimerManager and then
 * posts itself again.
 */
public final class FrameDispatcher implements Choreographer.FrameCallback {
    public final int state;
    public final Object target;
    public Object data;

    public FrameDispatcher(JavaTimerManager javaTimerManager) {
        this.state = 1;
        this.target = javaTimerManager;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.state) {
            case 0: {
                CoroutineContinuation continuation = (CoroutineContinuation) this.data;
                Function1 onFrame = (Function1) this.target;
                Object result;
                try {
                    Result.Companion companion = Result.Companion;
                    // Any exception from onFrame becomes a failure result, so the continuation is
                    // still resumed and the error from onFrame does not escape doFrame.
                    result = onFrame.invoke(frameTimeNanos);
                } catch (Throwable error) {
                    Result.Companion companion = Result.Companion;
                    result = ResultKt.createFailure(error);
                }
                continuation.resumeWith(result);
                return;
            }
            default:
                JavaTimerManager javaTimerManager = (JavaTimerManager) this.target;
                // Returning here skips the repost, so a paused manager with no running tasks stops
                // getting timer frames from this callback.
                if (javaTimerManager.isPaused.get() && !javaTimerManager.isRunningTasks.get()) {
                    return;
                }
                // Converts frame time to milliseconds, so 16,666,667 ns gives 16 ms.
                long timeInMsFromNanos = frameTimeNanos / 1000000L;
                JavaTimerManager manager = (JavaTimerManager) this.target;
                synchronized (manager.timerGuard) {
                    // Collect the ids of due timers; repeating timers are scheduled again
                    while (!manager.timers.isEmpty() && ((TimerRecord) manager.timers.peek()).targetTime < timeInMsFromNanos) {
                        TimerRecord timer = (TimerRecord) manager.timers.poll();
                        if (timer == null) {
                            break;
                        }
                        WritableArray writableArray = (WritableArray) this.data;
                        if (writableArray == null) {
                            writableArray = Arguments.createArray();
                            this.data = writableArray;
                        }
                        WritableArray timerIds = (WritableArray) writableArray;
                        if (timerIds != null) {
                            timerIds.pushInt(timer.id);
                        }
                        if (timer.repeat) {
                            // A repeating timer takes its next target from this frame's time, so
                            // interval 100 at 5000 ms gives 5100. The loop tests strictly less
                            // than, so an interval of 0 puts the target equal to now and the timer
                            // does not fire twice in one frame.
                            timer.targetTime = timer.interval + timeInMsFromNanos;
                            manager.timers.add(timer);
                        } else {
                            // One-shot timers are dropped from the id map once they fire.
                            manager.timerIdsToTimers.remove(timer.id);
                        }
                    }
                }
                WritableArray pendingTimerIds = (WritableArray) this.data;
                if (pendingTimerIds != null) {
                    ((JavaTimerManager) this.target).javaScriptTimerExecutor.callTimers(pendingTimerIds);
                    // Clearing the field lets the next frame start a new array of ids.
                    this.data = null;
                }
                ((JavaTimerManager) this.target).reactChoreographer.postFrameCallback(FrameCallbackType.TIMERS_EVENTS, this);
                return;
        }
    }

    public FrameDispatcher(CoroutineContinuation coroutineContinuation, UiFrameClock frameClock, Function1 onFrame) {
        this.state = 0;
        this.data = coroutineContinuation;
        this.target = onFrame;
    }
}
