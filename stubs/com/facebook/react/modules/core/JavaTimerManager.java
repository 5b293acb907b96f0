// Stand-in for React Native's JavaTimerManager: keeps the JS timers in a queue by due time; while
// the host is resumed, its frame callback (FrameDispatcher) runs the due ones each frame.
package com.facebook.react.modules.core;

import android.os.SystemClock;
import android.util.SparseArray;

import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.FrameCallbackType;
import unnamed.FrameDispatcher;
import unnamed.TimerRecord;

public class JavaTimerManager {
    public final JavaScriptTimerExecutor javaScriptTimerExecutor;
    public final ReactChoreographer reactChoreographer;
    public final Object timerGuard = new Object();
    public final AtomicBoolean isPaused = new AtomicBoolean(true);
    /** Headless JS tasks keep timers running while the host is paused. */
    public final AtomicBoolean isRunningTasks = new AtomicBoolean(false);
    public final PriorityQueue<TimerRecord> timers = new PriorityQueue<>((a, b) -> Long.compare(a.targetTime, b.targetTime));
    public final SparseArray<TimerRecord> timerIdsToTimers = new SparseArray<>();
    private final FrameDispatcher timerFrameCallback = new FrameDispatcher(this);
    private boolean frameCallbackPosted;

    public JavaTimerManager(JavaScriptTimerExecutor javaScriptTimerExecutor, ReactChoreographer reactChoreographer) {
        this.javaScriptTimerExecutor = javaScriptTimerExecutor;
        this.reactChoreographer = reactChoreographer;
    }

    public void createTimer(int callbackID, long duration, boolean repeat) {
        TimerRecord timer = new TimerRecord(callbackID, SystemClock.uptimeMillis() + duration, (int) duration, repeat);
        synchronized (timerGuard) {
            timers.add(timer);
            timerIdsToTimers.put(callbackID, timer);
        }
    }

    public void onHostResume() {
        isPaused.set(false);
        if (!frameCallbackPosted) {
            reactChoreographer.postFrameCallback(FrameCallbackType.TIMERS_EVENTS, timerFrameCallback);
            frameCallbackPosted = true;
        }
    }
}
